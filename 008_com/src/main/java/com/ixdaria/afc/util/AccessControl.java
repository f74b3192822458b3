/*
 * Serializes work on keys across threads: lock stores an AccessLock for a key in a concurrent map,
 * or joins the lock already there when its acquire accepts the caller, and unlock removes or keeps
 * that entry and wakes waiters. Both methods hold this object's monitor, so a blocked caller sits
 * in wait(), is woken by unlock's notifyAll or after waitMillis, and retries until waitMillis *
 * retryCount has passed. An optional key limit and an interrupted flag can also stop callers.
 */
package com.ixdaria.afc.util;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class AccessControl
{
    private final ConcurrentHashMap<Object, AccessLock> locks;

    /**
     * waitMillis is both the length of each wait() and, times retryCount, the overall timeout; for
     * example 500 ms and 20 retries give 10000 ms, reported as 10 sec.
     */
    private final long waitMillis;
    private final int retryCount;

    private final AccessLogger logger;

    // Prevents new access. Allow current access to finish.
    private volatile boolean interrupted = false;

    /**
     * Upper bound on the number of keys in locks; zero or negative, such as the -1 of the short
     * constructor, disables the check.
     */
    private final long maxPaths;

    public AccessControl(long waitMillis, int retryCount, AccessLogger logger)
    {
        this(waitMillis, retryCount, -1L, logger);
    }

    public AccessControl(long waitMillis, int retryCount, long maxPaths, AccessLogger logger)
    {
        this.locks = new ConcurrentHashMap<Object, AccessLock>(1000);
        this.waitMillis = waitMillis;
        this.retryCount = retryCount;
        this.maxPaths = maxPaths;
        this.logger = logger != null ? logger : new DefaultAccessLogger();
    }

    public AccessLock lock(Object key) throws InterruptedException
    {
        return lock(key, true);
    }

    private boolean isLogEnabled()
    {
        return this.logger.isEnabled();
    }

    private void log(String label, String msg)
    {
        String logMsg = DateUtil.formatNow(Locale.US) + label + "[" + Thread.currentThread().getName() + "] " + msg;
        logger.log(logMsg);
    }

    public synchronized AccessLock lock(Object key, boolean shareOK) throws InterruptedException
    {
        final String sMethod = "[AccessControl.lock]";

        AccessLock currentOwnerLock = null;
        AccessLock myLock = new AccessLock(logger.isEnabled());

        long dataAccessTime = 0;
        long endTime = 0;
        long lockTime = 0;

        do
        {
            // Checked on every pass, so a waiting thread that wakes after setInterrupted(true)
            // gives up instead of retrying.
            if (this.interrupted)
            {
                String error = DateUtil.formatNow(Locale.US) + sMethod + "[" + Thread.currentThread().getName() + "] Access control is interrupted. Skip obtain access  (" + key + ")";
                throw new InterruptedException(error);
            }

            // While the key map is full, the thread waits until the overall timeout, then reports
            // "too many paths".
            if (maxPaths > 0 && this.locks.size() >= maxPaths)
            {
                // The deadline is fixed on the first waiting pass only; continue then jumps
                // straight to the loop's deadline test.
                if (endTime == 0)
                {
                    dataAccessTime = System.currentTimeMillis();
                    endTime = dataAccessTime + (waitMillis * retryCount);
                }
                wait(waitMillis);
                continue;
            }

            currentOwnerLock = this.locks.putIfAbsent(key, myLock);
            if (currentOwnerLock == null)
            {
                if (isLogEnabled())
                    log(sMethod, "Obtained access (" + key + ")");

                myLock.acquire(shareOK);
                return myLock;
            }

            // access successful
            if (currentOwnerLock.acquire(shareOK))
                return currentOwnerLock;

            // If not yet started, set the endtime after which the caller thread is expected to continue.
            if (endTime == 0)
            {
                lockTime = dataAccessTime = System.currentTimeMillis();
                endTime = dataAccessTime + (waitMillis * retryCount);
                lockTime = dataAccessTime + ((waitMillis * retryCount) >> 1); // Give some hint when half time is spent.
                if (isLogEnabled())
                    log(sMethod, "Waiting for other thread, " + currentOwnerLock.getThread().getName() + " to finish off access (" + key + ")");
            }

            // wait releases the monitor so unlock can run; the thread resumes on notifyAll or
            // after waitMillis and tries the key again.
            wait(waitMillis);
        }
        while (System.currentTimeMillis() < endTime);

        // currentOwnerLock stays null only if no pass got past the key limit check, since a null
        // from putIfAbsent returns at once; the other branch names the last owner seen.
        if (currentOwnerLock == null)
        {
            String error = "[" + Thread.currentThread().getName()
                + "] Too many paths are in access control list (count= "
                + this.locks.size()
                + ") so this path cannot be accessed (" + key + ")"
                + " Timeout after "
                + (waitMillis * retryCount) / 1000
                + " sec.";
            throw new InterruptedException(error);
        }
        else
        {
            String error = "[" + Thread.currentThread().getName() + "]" + currentOwnerLock.getThread().getName()
                + " is accessing to the same path.  (" + key + ")"
                + " Timeout after "
                + (waitMillis * retryCount) / 1000
                + " sec. Locked Time = "
                + (System.currentTimeMillis() - dataAccessTime) + "ms";
            throw new InterruptedException(error);
        }
    }

    public synchronized void unlock(Object key)
    {
        final String sMethod = "[AccessControl.unlock]";

        // Removing first and putting back when release returns false keeps the key locked; lock
        // callers cannot observe the gap because both methods hold this monitor.
        AccessLock lock = this.locks.remove(key);

        // Unlocking a key with no entry, such as a second unlock, throws instead of being ignored.
        if (lock == null)
        {
            String error = DateUtil.formatNow(Locale.US) + sMethod + "[" + Thread.currentThread().getName() + "] Failed to unlock (Path: " + key + ")";
            throw new RuntimeException(error);
        }
        else if (!lock.release())
        {
            this.locks.put(key, lock);
        }

        // Clears the calling thread's interrupt flag, so a later wait() in this thread does not
        // throw at once because of an interrupt that arrived while it held the key.
        Thread.interrupted();

        if (isLogEnabled())
            log(sMethod, "Removed access (Path: " + key + ") Locked Time = " + (System.currentTimeMillis() - lock.getLockTime()) + "ms");

        // Wake all waiting threads. Let them check for the path in locks.
        notifyAll();
    }

    public boolean isInterrupted()
    {
        return interrupted;
    }

    public void setInterrupted(boolean interrupted)
    {
        this.interrupted = interrupted;
    }
}

package com.ixdaria.afc.util;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

/* Path Access Control
 *
 * A path can be held by several threads in shared mode (lockShared()) or by one thread in exclusive mode (lockExclusive()).
 */

public class AccessControl {
    /**
     * A path has an entry only while it holds at least one shared or exclusive hold. The capacity
     * of 1000 only sets the initial size.
     */
    private final ConcurrentHashMap<Object, ThreadInfo2> pathLocks = new ConcurrentHashMap<Object, ThreadInfo2>(1000);
    private final long waitInterval;
    private final int maxRetries;
    private final AccessLogger logger;
    private volatile boolean interrupted = false;
    /**
     * A value of 0 or below disables the table-size limit.
     */
    private final long maxPaths;

    // maxPaths controls the maximum number of entries in pathLocks.
    // The default is -1 (unlimited).
    
    public AccessControl(long waitInterval, int maxRetries, AccessLogger pLogger) {
    	this(waitInterval, maxRetries, -1L, pLogger);
    }
    		
    public AccessControl(long waitInterval, int maxRetries, long maxPaths, AccessLogger pLogger) {
        this.waitInterval = waitInterval;
        this.maxRetries = maxRetries;
        this.maxPaths = maxPaths;
        // A null logger is replaced with a default one, so logger is never null.
        this.logger = pLogger != null ? pLogger : new DefaultAccessLogger();
    }
    
    public ThreadInfo2 lockShared(Object path) {
        return lock(path, false);
    }

    public ThreadInfo2 lockAllExclusive(final Object[] paths) throws InterruptedException {
        return lockAll(paths, true);
    }

    /**
     * The holding thread is not treated specially. If a thread locks its own path exclusively
     * again, it waits until the timeout.
     */
    public ThreadInfo2 lockExclusive(Object path) {
        return lock(path, true);
    }

    private boolean isDebug() {
        return logger.isDebug();
    }

    private void logDebug(String tag, String message) {
        String s = DateUtil.getLogTime(Locale.US) + tag + "[" + Thread.currentThread().getName() + "] " + message;
        logger.logInfo(s);
    }

    /**
     * Locks paths in array order. If one lock fails, the paths already taken are released before
     * the error is rethrown. Returns the record of the last path, or null for an empty array.
     */
    public synchronized ThreadInfo2 lockAll(final Object[] paths, final boolean exclusive) throws InterruptedException {
        int i = 0;
        try  {
	        ThreadInfo2 info = null;
	        for (i = 0; i < paths.length; i++) {
	            info = lock(paths[i], exclusive);
	        }
	        return info;
        } catch(Throwable e) {
        	for (int j = 0; j < i; j++) {
            	unlock(paths[j]);
        	}
        	// InterruptedException passes through unchanged; any other failure is wrapped in
        	// RuntimeException.
        	if (e instanceof InterruptedException) {
        		throw (InterruptedException) e;
        	}
        	throw new RuntimeException(e);
        }
    }

    /**
     * lock and unlock share this object's monitor. wait() releases it so that unlock() can run,
     * and its notifyAll() wakes this thread. InterruptedException escapes undeclared through
     * SneakyThrows.
     */
    @SneakyThrows
    public synchronized ThreadInfo2 lock(Object path, boolean exclusive)  {
        String tag = "[AccessControl.lock]";
        long start = 0;
        long maxWait = 0;
        long maxRetryWait = 0;
        ThreadInfo2 info = null;
        ThreadInfo2 orig = new ThreadInfo2(logger.isDebug());
        do {
            // Checked on every retry, so setInterrupted(true) makes waiting callers give up on
            // their next wake-up.
            if (interrupted) {
                throw new InterruptedException(DateUtil.getLogTime(Locale.US) + tag + "[" + Thread.currentThread().getName() + "] Access control is interrupted. Skip obtain access  (" + path  + ")"); 
            }
            // If the table is full, the deadline is set on the first pass. The loop keeps waiting
            // until then, and the too-many-paths error follows if no room frees up.
            if (maxPaths > 0 && pathLocks.size() >= maxPaths) {
                if (maxWait == 0) {
                    start = System.currentTimeMillis();
                    maxWait = start + waitInterval * maxRetries;
                }
                wait(waitInterval);
            }
            else {
                info = pathLocks.putIfAbsent(path, orig);
                if (info == null) {
                    if (isDebug()) {
                        logDebug(tag, "Obtained access (" + path + ")");
                    }
                    // A fresh record has no holders, so this always succeeds.
                    orig.tryAcquire(exclusive);
                    return orig;
                }
                else if (info.tryAcquire(exclusive)) { // try to allow the access if the other thread will not be affected.
                    return info;
                }
                // The deadline is set once, on the first refused attempt. Example: waitInterval
                // 100 ms and maxRetries 50 put the deadline 5000 ms after start.
                if (maxWait == 0) {
                    start = System.currentTimeMillis();
                    maxWait = 0;
                    maxWait += waitInterval * maxRetries;
                    maxWait = start + maxWait;
                    maxRetryWait = start + ((waitInterval * maxRetries) >> 1);
                    if (isDebug()) {
                        logDebug(tag, "Waiting for other thread, " + info.getThread().getName() + " to finish off access (" + path + ")");
                    }
                }
                wait(waitInterval);
            }
        }
        while (System.currentTimeMillis() < maxWait);
        // This is just for rare case somebody keeps lock on the path or failed to releasing the lock.
        if (info == null) {
            String msg = "[" + Thread.currentThread().getName() + "] Too many paths are in access control list (count= " + pathLocks.size() + ") so this path cannot be accessed (" + 
                    path + ") Timeout after " + (waitInterval * maxRetries / 1000) + " sec.";
            // Reached only if no record for the path was ever seen, which means the table stayed
            // full.
            throw new InterruptedException(msg);
        }
        else {
            // The seconds use integer division, so a 1500 ms limit shows as 1 sec.
            String msg = "[" + Thread.currentThread().getName() + "]" + info.getThread().getName() + " is accessing to the same path.  (" + path + ") Timeout after " +
                            (waitInterval * maxRetries / 1000) + " sec. Locked Time = " + (System.currentTimeMillis() - start) + "ms";
            throw new InterruptedException(msg);
        }
    }

    public synchronized void unlockAll(Object paths[]) {
        for (Object p : paths) {
            unlock(p);
        }
    }

    public synchronized void unlock(Object path)  {
        String tag = "[AccessControl.unlock]";
        // Removed first, so a record that still has shared holders can be put back unchanged.
        ThreadInfo2 info = pathLocks.remove(path);
        if (info == null) {
            String s = DateUtil.getLogTime(Locale.US) + tag + "[" + Thread.currentThread().getName() + "] Failed to unlock (Path: " + path + ")";
            throw new RuntimeException(s); 
        }
        if (!info.release()) {
        	// put the still have lock back to the queue
        	pathLocks.put(path, info);
        }
        // We should always clear out the interrupted flag after calling this unlock()
        Thread.interrupted();
        if (isDebug()) {
            logDebug(tag, "Removed access (Path: " + path + ") Locked Time = " + (System.currentTimeMillis() - info.getStartTime()) + "ms");
        }
        // Wakes threads waiting in lock() so they retry.
        notifyAll();
    }

    public boolean isInterrupted() {
        return interrupted;
    }
    
    /**
     * Sets the interrupted flag.
     */
    public void setInterrupted(boolean interrupted) {
        // The field is volatile, so threads waiting in lock() see the new value on their next
        // check.
        this.interrupted = interrupted;
    }
}

/*
 * Coordinates writers and a freezer on the owner object's monitor. Each writer calls acquireFor
 * before writing and releaseFor afterwards, which raise and lower tokenCount. freeze raises the
 * frozen flag so new acquisitions block, then waits for the count to reach zero. unfreeze clears
 * the flag and wakes every waiter. Per-thread holder details are kept only while a debug flag is
 * on, so that freeze can log who holds tokens.
 */
package com.ixdaria.cbs;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Counts the write tokens held by threads and lets the file system be frozen until they are
 * released.
 */
class WriteTokenManager
{
    final DebugLog owner;

    private boolean frozen;

    private volatile int tokenCount;

    /**
     * Keyed by thread name, so a thread holding two tokens keeps only its latest entry, and its
     * first release removes that entry.
     */
    private HashMap<String, TokenHolder> holders;

    WriteTokenManager(DebugLog store)
    {
        this.owner = store;
        frozen = false;
        tokenCount = 0;
        holders = new HashMap<String, TokenHolder>();
    }

    public void acquire() throws FileSystemException
    {
        acquireFor("");
    }

    public void acquireFor(String message) throws FileSystemException
    {
        synchronized (owner)
        {
            try
            {
                // A loop is used because wait can return on timeout or on any notify. The thread
                // re-checks frozen and keeps waiting in 600000 ms slices until the flag is
                // cleared.
                while (frozen)
                {
                    DebugLog.logDebug(Thread.currentThread().getName() + " Waiting for write token. Number of tokens = " + tokenCount);

                    owner.wait(10 * 60 * 1000);
                }
                if (IoDebugFlags.lfsDebug || IoDebugFlags.lfsTokenDebug)
                {
                    holders.put(Thread.currentThread().getName(), new TokenHolder(this, System.currentTimeMillis(), message));
                    DebugLog.logDebug(Thread.currentThread().getName() + "Write " + message);
                }
                // The count is kept even when debug is off, because freeze reads it to decide when
                // writers have drained.
                tokenCount++;
            }
            catch (InterruptedException ie)
            {
                // An interrupt while blocked surfaces as a FileSystemException carrying the
                // interrupt's message, and no token is taken.
                throw new FileSystemException(ie.getMessage());
            }
        }
    }

    public void release()
    {
        releaseFor("");
    }

    public void releaseFor(String message)
    {
        synchronized (owner)
        {
            // There is no lower bound, so a release without a matching acquire takes the count
            // below zero, and freeze's loop then treats the writers as drained.
            tokenCount--;
            if (IoDebugFlags.lfsDebug || IoDebugFlags.lfsTokenDebug)
            {
                holders.remove(Thread.currentThread().getName());
                DebugLog.logDebug(Thread.currentThread().getName() + "Release " + message);
            }
            if (tokenCount > 0)
            {
                DebugLog.logDebug(Thread.currentThread().getName() + " Released write token. Number of tokens = " + tokenCount);
            }
            // Wakes both blocked writers and a freezing thread that is waiting for the count to
            // drop.
            owner.notifyAll();
        }
    }

    public void freeze() throws FileSystemException
    {
        // Starts at 10 s and grows by 10 s per round up to 60 s, then falls back, so successive
        // waits are 10, 20, 30, 40, 50, 60 and then 10 s again.
        long timeToFreeze = 10 * 1000; // 10 seconds
        DebugLog.logInfo("Start freezeing lfs");
        synchronized (owner)
        {
            // The flag is set before the count is examined, so writers arriving from now on block
            // in acquireFor.
            frozen = true;
        }
        // tokenCount is volatile, so this unlocked read sees the latest count. With no tokens held
        // the loop is skipped and freeze returns immediately.
        while (tokenCount > 0)
        {
            try
            {
                synchronized (owner)
                {
                    // Reasserted each round, since an unfreeze from any thread may have cleared
                    // the flag between rounds.
                    frozen = true;
                    DebugLog.logInfo(Thread.currentThread().getName() + " Freezing lfs. Number of token = " + tokenCount);

                    // This condition guards only the log call that follows it.
                    if (tokenCount > 0) // Some writes are in progress...so wait for end

                        DebugLog.logInfo(Thread.currentThread().getName() + " Waiting to freeze lfs. Number of token = " + tokenCount);

                    if (IoDebugFlags.lfsDebug || IoDebugFlags.lfsTokenDebug)
                    {
                        Iterator<String> threadNames = holders.keySet().iterator();
                        while (threadNames.hasNext())
                        {
                            String threadName = threadNames.next();
                            TokenHolder tokenHolder = holders.get(threadName);
                            DebugLog.logInfo(
                                "Threads having tokens = " + threadName + ", token obtained at "
                                    + new Date(tokenHolder.getAcquiredAt()) + ", message: " + tokenHolder.getMessage());
                        }
                    }

                    DebugLog.logInfo(Thread.currentThread().getName() + " Freezing LFS for " + (timeToFreeze / 1000) + " seconds");
                    // Waiting releases the monitor, so writers can release tokens, and their
                    // notifyAll can end this wait early.
                    owner.wait(timeToFreeze);

                    if (timeToFreeze < 60 * 1000) // 60 seconds
                    {
                        timeToFreeze += 10 * 1000;
                        DebugLog.logInfo(Thread.currentThread().getName() + " Freeze time is increased to " + (timeToFreeze / 1000) + " seconds");
                    }
                    else
                        timeToFreeze = 10 * 1000;

                    // If tokens are still held, the freeze is lifted and this thread waits a full
                    // 10 minutes. The inner loop waits again after every notify, so it never ends
                    // early; frozen is then set again.
                    if (tokenCount > 0)
                    {
                        // Give the current operation a 10 minute timeout to complete
                        unfreeze();

                        long time10Minutes = 1000 * 60 * 10; // 10 minutes
                        long timeLeft = time10Minutes;
                        long end = System.currentTimeMillis() + time10Minutes;
                        while (timeLeft > 0)
                        {
                            owner.wait(timeLeft);
                            // Recomputed from the fixed deadline, so each early wake-up waits only
                            // for the time that remains of the 10 minutes.
                            timeLeft = end - System.currentTimeMillis();
                        }
                        frozen = true;
                        DebugLog.logInfo(Thread.currentThread().getName() + " After unfreeze, Number of token = " + tokenCount);
                    }
                }
            }
            catch (InterruptedException ie)
            {
                // An interrupt during any wait aborts freeze with a FileSystemException, leaving
                // frozen as it was at that moment.
                throw new FileSystemException(ie.getMessage());
            }
        }
        // frozen stays set until unfreeze, also when no token was held on entry.
        DebugLog.logInfo(Thread.currentThread().getName() + " Finished freeze");
    }

    public void unfreeze()
    {
        synchronized (owner)
        {
            frozen = false;
            DebugLog.logInfo(Thread.currentThread().getName() + " Unfreezing lfs. Number of token = " + tokenCount);
            // notifyAll lets every writer blocked in acquireFor re-check the flag and take its
            // token.
            owner.notifyAll();
        }
    }
}

/*
 * Counts in-progress mutating operations and lets one caller freeze them. acquireWriteToken waits
 * while frozen and then increments the count; releaseWriteToken decrements it and wakes waiters;
 * freezeWrites sets frozen and waits for the count to reach zero. Every change to the flag and the
 * map happens under the owning LoggedFileSystem's monitor, which is also the object waited on and
 * notified. A successful freezeWrites leaves the gate frozen, so it has to be followed by
 * unfreezeWrites.
 */
package com.ixdaria.cbs;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class WriteTokenGate
{
    private boolean frozen;

    /**
     * volatile so that freezeWrites can test it outside the monitor. It is only changed while the
     * monitor is held.
     */
    private volatile int tokenCount;

    /**
     * Maps thread name to TokenInfo and is filled only when trace or verbose is on. Because it is
     * keyed by name, a thread holding two tokens keeps one entry, which its first release removes.
     */
    private HashMap tokens;

    final LoggedFileSystem owner;

    WriteTokenGate(final LoggedFileSystem owner)
    {
        this.owner = owner;
        frozen = false;
        tokenCount = 0;
        tokens = new HashMap();
    }

    public void acquireWriteToken() throws LfsException
    {
        acquireWriteToken("");
    }

    /**
     * Waits in ten-minute slices and re-checks frozen each time it wakes. The check and the
     * increment happen under the same lock, so once frozen is set no new token is granted. An
     * interrupt becomes an LfsException, with no token taken.
     */
    public void acquireWriteToken(String label) throws LfsException
    {
        synchronized(owner)
        {
            try
            {
                while(frozen)
                {
                    LoggedFileSystem.log(Thread.currentThread().getName() + " Waiting for write token. Number of tokens = " + tokenCount);
                    owner.wait(600000);
                }

                if (LoggedFileSystemApi.traceEnabled || LoggedFileSystemApi.verboseEnabled)
                {
                    tokens.put(Thread.currentThread().getName(), new TokenInfo(this, System.currentTimeMillis(), label));
                    LoggedFileSystem.log(Thread.currentThread().getName() + "Write " + label);
                }

                tokenCount++;
            }
            catch(InterruptedException ie)
            {
                throw new LfsException(ie.getMessage());
            }
        }
    }

    public void releaseWriteToken()
    {
        releaseWriteToken("");
    }

    /**
     * notifyAll wakes both blocked acquirers and a freezer waiting for the count to drop.
     */
    public void releaseWriteToken(String label)
    {
        synchronized(owner)
        {

            tokenCount--;

            if (LoggedFileSystemApi.traceEnabled || LoggedFileSystemApi.verboseEnabled)
            {
                tokens.remove(Thread.currentThread().getName());
                LoggedFileSystem.log(Thread.currentThread().getName() + "Release " + label);
            }

            if (tokenCount > 0)
                LoggedFileSystem.log(Thread.currentThread().getName() + " Released write token. Number of tokens = " + tokenCount);

            owner.notifyAll();
        }
    }

    /**
     * Returns at once, still frozen, if no token is held. Otherwise each pass waits 10 s, then 20,
     * 30, 40, 50 and 60 s, then starts again at 10 s. It returns frozen once it sees the count at
     * zero.
     */
    public void freezeWrites() throws LfsException
    {
        int freezeTime = 10000;
        LoggedFileSystem.logDebug("Start freezeing lfs");

        synchronized(owner)
        {
            frozen = true;
        }

        while (tokenCount > 0)
        {
            try
            {
                synchronized(owner)
                {
                    frozen = true;
                    LoggedFileSystem.logDebug(Thread.currentThread().getName() + " Freezing lfs. Number of token = " + tokenCount);

                    if (tokenCount > 0)
                    {
                        LoggedFileSystem.logDebug(Thread.currentThread().getName() + " Waiting to freeze lfs. Number of token = " + tokenCount);
                    }

                    if (LoggedFileSystemApi.traceEnabled || LoggedFileSystemApi.verboseEnabled)
                    {
                        Set keyset = tokens.keySet();
                        Iterator iter = keyset.iterator();
                        while (iter.hasNext())
                        {
                            String tname = (String) iter.next();
                            TokenInfo tinfo = (TokenInfo) tokens.get(tname);

                            LoggedFileSystem.logDebug("Threads having tokens = " + tname +
                                                ", token obtained at " + new Date(tinfo.getTime()) + ", message: " + tinfo.getMessage());
                        }
                    }

                    LoggedFileSystem.logDebug(Thread.currentThread().getName() + " Freezing LFS for " + (freezeTime / 1000) + " seconds");
                    owner.wait(freezeTime);
                    if (freezeTime < 60000)
                    {
                        freezeTime += 10000;
                        LoggedFileSystem.logDebug(Thread.currentThread().getName() + " Freeze time is increased to " + (freezeTime / 1000) + " seconds");
                    }
                    else
                    {
                        freezeTime = 10000;
                    }

                    // Tokens remain after the wait, so it unfreezes, letting blocked writers run,
                    // and pauses ten minutes before freezing again.
                    if (tokenCount > 0)
                    {
                        unfreezeWrites();
                        long endtime = System.currentTimeMillis() + 600000;
                        long timeout = 600000;
                        // The remaining time is recomputed after each wake-up, so notifyAll calls
                        // from releases do not shorten the ten-minute pause.
                        while (timeout > 0)
                        {
                            owner.wait(timeout);
                            timeout = endtime - System.currentTimeMillis();
                        }

                        frozen = true;
                        LoggedFileSystem.logDebug(Thread.currentThread().getName() + " After unfreeze, Number of token = " + tokenCount);
                    }
                }
            }
            catch(InterruptedException ie)
            {
                throw new LfsException(ie.getMessage());
            }
        }

        LoggedFileSystem.logDebug(Thread.currentThread().getName() + " Finished freeze");
    }

    /**
     * Clears frozen and wakes everything waiting on the owner, so blocked acquireWriteToken calls
     * re-check the flag and proceed.
     */
    public void unfreezeWrites()
    {
        synchronized(owner)
        {
            frozen = false;
            LoggedFileSystem.logDebug(Thread.currentThread().getName() + " Unfreezing lfs. Number of token = " + tokenCount);
            owner.notifyAll();
        }
    }
}

package com.ixdaria.afc.util;

import java.util.Locale;

import lombok.SneakyThrows;

/**
 * Holder record for one path. lockCount is -1 while held exclusively, 0 when free, and otherwise
 * the number of shared holders.
 */
public class ThreadInfo2 
{
    private final long startTime;
    private final Thread thread;
    private Thread interruptingThread = null;
    private int lockCount = 0;

    /**
     * 
     * @param timed Whether to get the locked time or not.
     */
    public ThreadInfo2(boolean timed) {
        // Records only the creating thread; later shared holders do not change it.
        thread = Thread.currentThread();
        if (timed) {
            startTime = System.currentTimeMillis();
        }
        else {
            // Untimed records report 0, so elapsed times computed from them count from the epoch.
            startTime = 0L;
        }
    }

    public Thread getThread() {
        return thread;
    }
    
    @SneakyThrows
    public synchronized void checkInterrupted() {
        if (interruptingThread != null) {
            throw new InterruptedException();
        }
    }

    public long getStartTime() {
        return startTime;
    }
    
    /**
     * Try to allow this other thread to access to the same path. 
     * 
     * @param exclusive
     * 
     * @return whether can allow parallel access or not
     */
    public synchronized boolean tryAcquire(boolean exclusive) {
        if (exclusive) {
            // Exclusive access requires that there are no holders at all.
            if (lockCount == 0) {
                lockCount = -1;
                return true;
            }
            return false;
        }
        else {
            // Shared access is refused only while an exclusive hold is active.
            if (lockCount == -1) {
                return false;
            }
            lockCount++;
            return true;
        }
    }

    /**
     * Release the lock
     * 
     * @return whether all locks are released or not.
     */
    public synchronized boolean release() {
        String tag = "[ThreadInfo.unlock]";
        // Releasing a free record is an error.
        if (lockCount == 0) {
            String s = DateUtil.getLogTime(Locale.US) + tag + "[" + Thread.currentThread().getName() + "] Nothing to unlock";
            throw new RuntimeException(s); 
        }
        if (lockCount > 0) {
            lockCount--;
            return lockCount == 0;
        }
        // Only the exclusive state -1 reaches here, and it is freed in one step.
        lockCount = 0;
        return true;
    }
}

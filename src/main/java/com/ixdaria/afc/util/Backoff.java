/*
 * Produces a retry delay that is multiplied by a fixed factor after each attempt, is capped at
 * maxDelay, and stops after maxAttempts. nextDelay advances the schedule under the instance's
 * lock, and waitOn uses it to wait on a monitor the caller supplies. reset restores the initial
 * delay and clears the attempt count.
 */
package com.ixdaria.afc.util;

public class Backoff
{

    private long initialDelay;
    private int multiplier;
    private int maxAttempts;
    private long maxDelay;

    private volatile long currentDelay;

    private volatile int attempts = 0;

    /**
     * 30s*63=31.5min
     */
    public Backoff()
    {
        // Gives delays of 30s, 60s, 120s, 240s, 480s and 960s, then nextDelay returns 0.
        this(30000, 2, 6);
    }

    public Backoff(long milliseconds, int multiplier, int maxAttempts)
    {
        this(milliseconds, multiplier, maxAttempts, Long.MAX_VALUE);
    }
    
    public Backoff(long milliseconds, int multiplier, int maxAttempts, long maxDelay)
    {
        currentDelay = milliseconds;
        this.initialDelay = milliseconds;
        this.multiplier = multiplier;
        this.maxAttempts = maxAttempts;
        this.maxDelay = maxDelay;
    }

    public boolean isExhausted()
    {
        // Equality is enough because nextDelay increments attempts only while this is false, so
        // attempts never exceeds maxAttempts.
        return this.attempts == maxAttempts;
    }

    public int getAttempts()
    {
        return attempts;
    }
    
    public long getCurrentDelay()
    {
        return currentDelay;
    }

    public int getMultiplier()
    {
        return multiplier;
    }

    /**
     * Advances to the next delay
     * @return the wait delay used. 0 indicates exhausted no more retries
     */
    long nextDelay()
    {
        long currentDelay = 0;
        synchronized (this)
        {
            if (isExhausted())
            {
                return currentDelay;
            }

            // Returns the delay before growth. With the defaults, the first call returns 30000 and
            // stores 60000.
            currentDelay = this.currentDelay;
            this.attempts++;
            this.currentDelay = Math.min(this.currentDelay * getMultiplier(), maxDelay);
        }
        return currentDelay;
    }

    /**
     * Waits the next delay on the object
     * @param lock
     */
    public void waitOn(Object lock)
    {
        long delay = nextDelay();
        // 0 signals exhaustion, so the caller returns at once without taking the lock.
        if (delay == 0)
        {
            return;
        }

        synchronized (lock)
        {
            try
            {
                // A notify on lock ends the wait early; the attempt still counts.
                lock.wait(delay);
            }
            catch (InterruptedException e)
            {
                // rethrown without declaring it
                throw Backoff.<RuntimeException>sneakyThrow(e);
            }
        }
    }

    /**
     * Resets the backoff, allowing the delays to be reused.
     */
    public void reset()
    {
        // The next nextDelay call returns initialDelay again.
        this.currentDelay = this.initialDelay;
        this.attempts = 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked generic cast lets the checked InterruptedException leave waitOn without a
        // throws clause.
        throw (T) thrown;
    }
}

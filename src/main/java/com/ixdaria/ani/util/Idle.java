package com.ixdaria.ani.util;

/**
 * A sleep that another thread can cut short; once interrupted, sleeps return at once until reset()
 * is called.
 */
public class Idle
{
    private boolean interrupted = false;

    public synchronized void interrupt()
    {
        interrupted = true;
        notifyAll();
    }

    public synchronized boolean isInterrupted()
    {
        return interrupted;
    }

    public synchronized void sleep()
    {
        if(interrupted) return;
        // Thread interrupts are swallowed; only interrupt() on this object ends the wait reliably.
        try { wait(); }
        catch(InterruptedException ie) { }
    }

    public synchronized void sleep(long millis)
    {
        // Zero or negative means no wait, unlike Object.wait(0), which waits forever.
        if(millis <= 0) return;
        if(interrupted) return;

        try { wait(millis); }
        catch(InterruptedException ie) { }
    }

    public synchronized void reset()
    {
        interrupted = false;
        notifyAll();
    }

    /** The name the client's loops use for {@link #interrupt()}. */
    public void wakeUp()
    {
        interrupt();
    }

    /** The name the chunk iterator's build thread uses for {@link #interrupt()} when the build ends. */
    public void signal()
    {
        interrupt();
    }

    /** The v9 client's names for {@link #interrupt()}. */
    public void wake()
    {
        interrupt();
    }

    public void cancel()
    {
        interrupt();
    }

    /** Also the name the progress streams use when they close. */
    public void stop()
    {
        interrupt();
    }

    /** The name the client's loops use for {@link #sleep(long)}. */
    public void waitFor(long millis)
    {
        sleep(millis);
    }

    /** The name the update agent uses for {@link #sleep(long)}. */
    public void idle(long millis)
    {
        sleep(millis);
    }
}

package com.ixdaria.autoupdate;

/**
 * An instance of this class can be passed in to any method which should only execute unless a flag in this object
 * changes before a given period of time has elapsed.
 */
public class CancelToken
{
    /**
     * Once set this is never cleared, so a signalled token stays signalled.
     */
    private boolean signaled = false;

    /**
     * The call to this method should return whenever the <i>timeout</i> milliseconds have elapsed or whenever there is
     * a call to signal().
     * 
     * @param timeout - the maximum number of milliseconds that this call should block until returning.
     */
    public synchronized void await(long timeout)
    {
        // Returns at once when timeout is zero or less, or after a signal. wait may also wake
        // early. An interrupt is swallowed, which clears the thread's interrupted status.
        if (timeout > 0 && !signaled)
        {
            try
            {
                wait(timeout);
            }
            catch (InterruptedException ie)
            {
                // do nothing
            }
        }
    }

    /**
     * This method is called to signal any threads waiting on a call to await(), to return.
     */
    public synchronized void signal()
    {
        // notifyAll wakes every thread waiting in await, not just one.
        signaled = true;
        notifyAll();
    }
}

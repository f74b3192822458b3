package com.ixdaria.afc.vmware.vddk;

/**
 * Decides whether a failed operation is retried and how long to wait first.
 */
public interface RetryPolicy
{
    /**
     * Check if the exception thrown in a failure is to be retried
     * 
     * @param t the Throwable containing the cause of failure
     * @param retryCount the retry count so far, starting from 1
     * @param description the description of the operation that had failed
     * 
     * @return the retry time in millis (0 means to retry immediately, &lt; 0 means no retry)
     */
    long getRetryAfterMs(Throwable t, int retryCount, String description);
}

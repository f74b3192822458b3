/*
 * Gives the wait in milliseconds before a retry; readSector gives up when the wait is negative.
 */
package com.ixdaria.cbs;

public interface RetryPolicy2 {
  long getRetryAfterMs(Throwable cause, int retryCount, String operation);
}

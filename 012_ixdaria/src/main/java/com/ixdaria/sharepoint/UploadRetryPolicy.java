/*
 * Decides, for the B2 client, whether to retry a failed request and how long to wait first,
 * logging each decision to the listener. One instance keeps backoff state across calls: the time
 * of its first retryable failure and the next delay in seconds.
 */
package com.ixdaria.sharepoint;

import com.backblaze.b2.client.B2RetryPolicy;
import com.backblaze.b2.client.exceptions.B2Exception;
import com.backblaze.b2.client.exceptions.B2UnauthorizedException;

public class UploadRetryPolicy implements B2RetryPolicy
{
  private ProgressListener2 cloudManager;
  private int retryDelaySeconds;
  private long firstAttemptMillis;

  public UploadRetryPolicy(ProgressListener2 cloudManager)
  {
    retryDelaySeconds = 1;
    firstAttemptMillis = -1L;
    this.cloudManager = cloudManager;
  }

  /**
   * Returns null instead of a delay when the time since the first retryable failure passes
   * MAX_ELAPSED_MILLIS, when the attempt count reaches MAX_RETRY_COUNT, or when the listener is
   * interrupted. Otherwise it returns the server-given delay or the current backoff delay.
   */
  public Integer gotRetryableAfterDelay(String operation, int executionCount, long tookInMs, B2Exception exception)
  {
    long totalWaitTimeInMs;
    // The clock starts at the first retryable failure, so the first call reports 0 ms waited.
    if(firstAttemptMillis < 0L)
    {
      firstAttemptMillis = System.currentTimeMillis();
      totalWaitTimeInMs = 0L;
    }
    else
    {
      totalWaitTimeInMs = System.currentTimeMillis() - firstAttemptMillis;
    }

    String cancelReason = null;
    if(totalWaitTimeInMs > BackBlazeConfig.MAX_ELAPSED_MILLIS)
    {
      cancelReason = "total wait time exceeded " + BackBlazeConfig.MAX_ELAPSED_MILLIS + "ms";
    }
    else if(executionCount >= CloudConfig.MAX_RETRY_COUNT)
    {
      cancelReason = "total retry # exceeded " + CloudConfig.MAX_RETRY_COUNT + " times";
    }
    else if(cloudManager.isInterrupted())
    {
      cancelReason = "CloudManager is interrupted";
    }

    if(cancelReason != null)
    {
      log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
          ", callback=" + hashCode() +
          ", give up retry after attempt #" + executionCount + " since " + cancelReason + ". tookMillis=" + tookInMs +
          ". totalWaitTimeInMs=" + totalWaitTimeInMs + ". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
      return null;
    }

    // A single request that used the whole time budget on its own is not retried, whatever the
    // attempt count.
    if(tookInMs >= BackBlazeConfig.MAX_ELAPSED_MILLIS)
    {
      log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
          ", callback=" + hashCode() +
          ", give up retry since request run time exceeded " + BackBlazeConfig.MAX_ELAPSED_MILLIS + "ms. tookMillis=" + tookInMs +
          ". totalWaitTimeInMs=" + totalWaitTimeInMs + ". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
      return null;
    }

    Integer secsFromServer = exception.getRetryAfterSecondsOrNull();
    if(secsFromServer != null)
    {
      // A server-given delay resets the backoff to INITIAL_DELAY_MILLIS in seconds, so later
      // self-chosen delays start over.
      retryDelaySeconds = BackBlazeConfig.INITIAL_DELAY_MILLIS / 1000;
      log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
          ", callback=" + hashCode() +
          ", retry #" + executionCount + " after " + secsFromServer +  " seconds (secsFromServer). tookMillis=" + tookInMs +
          ". totalWaitTimeInMs=" + totalWaitTimeInMs + ". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
      return secsFromServer;
    }
    else
    {
      // Exponential backoff, capped by the time left for the request
      int waitTime = retryDelaySeconds;
      // Seconds left, based on this request's own run time. Example: with a delay of 8 and 10 s
      // left, 8 is returned and the next delay becomes min(16, 10) = 10.
      long remaining = (BackBlazeConfig.MAX_ELAPSED_MILLIS - tookInMs) / 1000L;
      retryDelaySeconds *= 2;
      // The next delay doubles (1, 2, 4, ...) but never exceeds the seconds left, and is at least
      // 1 second; the clamp keeps the long within int range.
      retryDelaySeconds = (int)Math.max(1L, Math.min(retryDelaySeconds, remaining > Integer.MAX_VALUE ? Integer.MAX_VALUE : remaining));
      log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
          ", callback=" + hashCode() +
          ", retry #" + executionCount + " after " + waitTime +  " seconds. tookMillis=" + tookInMs +
          ". totalWaitTimeInMs=" + totalWaitTimeInMs + ". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
      return waitTime;
    }
  }

  /**
   * Unauthorized errors are never retried at once; any other error is retried immediately while
   * attempts stay below MAX_RETRY_COUNT.
   */
  public boolean gotRetryableImmediately(String operation, int executionCount, long tookInMs, B2Exception exception)
  {
    if(exception instanceof B2UnauthorizedException)
  {
    return false;
  }
  else
  {
    log("[RetryPolicy.gotRetryableImmediately] operation=" + operation +
        ", callback=" + hashCode() +
        ", retry #" + executionCount + " will be performed shortly.");
    // Compares the attempt count against the retry count limit.
    return executionCount < CloudConfig.MAX_RETRY_COUNT;
  }
  }

  
  /**
   * Logging is skipped when no listener was given.
   */
  private void log(final String msg)
  {
    if(cloudManager != null)
    {
      cloudManager.write(msg);
    }
  }
}

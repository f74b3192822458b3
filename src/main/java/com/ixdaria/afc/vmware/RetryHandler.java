/*
 * Computes exponential retry delays for a host connection: attempt n waits 2^n seconds, capped at
 * 60, until the count reaches maxRetries, after which the caller gets -1. maxRetries comes from
 * the property VMware.VMHost.MaxConnRetry and is 10 when the property is absent or unparsable.
 * Each granted delay is logged with its cause when the host logger has detail enabled.
 */
package com.ixdaria.afc.vmware;

public class RetryHandler
{
  protected final int maxDelaySeconds;
  private final int defaultRetries;
  private final String propertyName;
  protected int maxRetries;
  final VMHost host;
  
  protected RetryHandler(VMHost host)
  {
    this.host = host;
    this.maxDelaySeconds = 60;
    this.defaultRetries = 10;
    this.propertyName = "VMware.VMHost.MaxConnRetry";
    try
    {
      String prop = System.getProperty(this.propertyName);
      this.maxRetries = (prop != null ? Integer.parseInt(prop) : 10);
    }
    catch (Throwable th)
    {
      this.maxRetries = 10;
    }
  }
  
  protected void logRetry(String action, Throwable cause, int delay)
  {
    if (this.host.logger.isDetailEnabled())
    {
      String msg = "Failed to " + action + ". Retry after " + 
        delay + " seconds...";
      this.host.logger.logError(LevelLogger.formatMessage(this.host.getTypeName(), "logRetry", msg), cause);
    }
  }
  
  protected int getBindRetrySeconds(int retryCount, int maxRetries, int maxDelaySeconds)
  {
    // With maxRetries 10, retryCount 3 gives 1<<3 = 8 seconds, retryCount 6 gives 64 capped to 60,
    // and retryCount 10 gives -1. A maxDelaySeconds of zero or less removes the cap.
    if (retryCount >= maxRetries) {
      return -1;
    }
    int backoff = 1 << retryCount;
    if ((maxDelaySeconds > 0) && (backoff > maxDelaySeconds)) {
      backoff = maxDelaySeconds;
    }
    return backoff;
  }
  
  protected long computeRetryDelay(Throwable t, int retryCount, int maxRetries, int maxDelaySeconds, String action)
  {
    int backoff = getBindRetrySeconds(retryCount, maxRetries, maxDelaySeconds);
    if (backoff < 0) {
      return -1L;
    }
    logRetry(action, t, backoff);
    // Seconds become milliseconds, so 8 becomes 8000.
    return backoff * 1000;
  }
  
  public long getRetryAfterMs(Throwable t, int retryCount, String action)
  {
    return computeRetryDelay(t, retryCount, this.maxRetries, 60, action);
  }
}

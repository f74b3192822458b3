package com.ixdaria.sharepoint;

public class VmRetryHandler
{
  protected final int maxDelaySeconds;
  private final int defaultRetries;
  private final String propertyName;
  protected int retryCount;
  final VmHost host;
  
  /**
   * The retry limit comes from VMware.VMHost.MaxConnRetry. A missing or unparsable value gives 10.
   */
  protected VmRetryHandler(VmHost host)
  {
    this.host = host;
    this.maxDelaySeconds = 60;
    this.defaultRetries = 10;
    this.propertyName = "VMware.VMHost.MaxConnRetry";
    try
    {
      String prop = System.getProperty(this.propertyName);
      this.retryCount = (prop != null ? Integer.parseInt(prop) : 10);
    }
    catch (Throwable th)
    {
      this.retryCount = 10;
    }
  }
  
  protected void logRetry(String action, Throwable cause, int delay)
  {
    if (this.host.logger.isDetailed())
    {
      String msg = "Failed to " + action + ". Retry after " + 
        delay + " seconds...";
      this.host.logger.logError(LeveledLogger.formatPrefix(this.host.getLogTag(), "logRetry", msg), cause);
    }
  }
  
  /**
   * Wait 2^retryCount seconds, capped. getInputStream starts at 1, giving 2, 4, 8, 16 and 32 s,
   * then 60 s for retries 6 to 9; retry 10 returns -1. The shift wraps at 32, so 1 << 31 is
   * negative and also ends retrying.
   */
  protected int computeBackoffSeconds(int retryCount, int maxRetries, int maxDelaySeconds)
  {
    if (retryCount >= maxRetries) {
      return -1;
    }
    int backoff = 1 << retryCount;
    if ((maxDelaySeconds > 0) && (backoff > maxDelaySeconds)) {
      backoff = maxDelaySeconds;
    }
    return backoff;
  }
  
  protected long getBackoffMs(Throwable t, int retryCount, int maxRetries, int maxDelaySeconds, String action)
  {
    int backoff = computeBackoffSeconds(retryCount, maxRetries, maxDelaySeconds);
    if (backoff < 0) {
      return -1L;
    }
    logRetry(action, t, backoff);
    // At most 60 × 1000 = 60000, which fits in an int before widening to long.
    return backoff * 1000;
  }
  
  public long getRetryAfterMs(Throwable t, int retryCount, String action)
  {
    return getBackoffMs(t, retryCount, this.retryCount, 60, action);
  }
}

/*
 * Decides after each failure whether a read loop may try again, and waits before it does. One
 * handler serves one loop and counts retries across calls. handleFailure returns normally only
 * when the caller should retry; otherwise it throws.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RetryDefaults;
import com.ixdaria.aua.CloudManager;

class RetryHandler
{
  private final AbstractCommandInfo owner;
  private final BackupTimestamp monitor;
  private int retryCount;
  private int maxRetries;
  private int retryDelay;

  public RetryHandler(AbstractCommandInfo owner, BackupTimestamp monitor)
  {
    this.retryCount = 0;
    this.maxRetries = RetryDefaults.MAX_RETRIES;
    this.retryDelay = RetryDefaults.RETRY_DELAY_MS;
    this.owner = owner;
    this.monitor = monitor;
  }

  public void handleFailure(Throwable e)
  {
    try
    {
      // A stop request becomes an IntegrityCheckException, which the validators pass on rather
      // than log.
      checkCancelled();
      if (!(e instanceof OpenStackServerException) && !CloudManager.isRetryable(e))
      {
        throw e;
      }
      // Once maxRetries retries have been used, the next failure is wrapped and thrown.
      if (retryCount >= maxRetries)
      {
        throw new BackupException2(
          "Give up after " + retryCount + " retries. Reason=" + e, e);
      }
      retryCount++;

      String msg1 = Messages2.INSTANCE.getMessage("WILL_RETRY_AFTER", owner.getLocale(),
        new Object[] { retryDelay / 1000, retryCount });
      String msg2 = Messages2.INSTANCE.getMessage("MSG_WITH_REASON", owner.getLocale(),
        new Object[] { msg1, e });
      monitor.logMessage(msg2);

      // wait in slices of at most 2 seconds so a stop request is noticed early
      Idle idle = new Idle();
      long remain = retryDelay;
      long sleep;
      // For example, a 5000 ms delay sleeps 2000, 2000 and then 1000 ms, checking for a stop after
      // each slice.
      while ((sleep = Math.min(remain, 2000L)) > 0)
      {
        idle.sleep(sleep);
        remain -= sleep;
        checkCancelled();
      }
    }
    catch (Throwable t)
    {
      // Rethrows the caught error as it is, checked or not, without wrapping it.
      throw sneakyThrow(t);
    }
  }

  private void checkCancelled() throws IntegrityCheckException 
  {
    if (monitor.isStopRequested())
    {
      throw new IntegrityCheckException("");
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
  {
    throw (T) t;
  }
}

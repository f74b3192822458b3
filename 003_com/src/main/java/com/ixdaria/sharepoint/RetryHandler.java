/*
 * Decides whether a failure gets another attempt: retryable errors are counted, reported and
 * followed by a cancellable wait, while other errors, or one past the limit, are thrown.
 * retryCount persists across calls, so one handler covers the retries of one operation.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RetryController;
import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudStorage;

class RetryHandler
{
	private final AbstractCommandInfo context;
    private final BackupTimestamp monitor;
    private int retryCount = 0;
    /**
     * Compared with retryCount; each retryable failure uses up one attempt until the limit is
     * reached.
     */
    private int maxRetries = RetryController.defaultMaxRetryMinutes;
    private int retryWaitMillis = RetryController.retrySleepTime;

    public RetryHandler(AbstractCommandInfo context, BackupTimestamp monitor)
    {
        this.context = context;
        this.monitor = monitor;
    }

    /**
     * Cancellation is checked first so a cancelled job stops before any retry. Only RetryException
     * or a premature end of stream is retryable; anything else is rethrown unchanged, which
     * SneakyThrows allows for a checked Throwable. The message shows the wait in whole seconds, so
     * 1500 ms shows as 1.
     */
    @SneakyThrows
    public void handleRetry(Throwable th)
    {
    	checkCancelled();

    	if (th instanceof RetryException || CloudStorage.isPrematureEof(th))
    	{
    		if (retryCount < maxRetries)
			{
    			retryCount++;
        		
				String resMsg = ObxResources.resources.getMessage("WILL_RETRY_AFTER", context.getLocale(), new Object[]{retryWaitMillis/1000, retryCount});
				String msg = ObxResources.resources.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[]{resMsg, th});

				monitor.notifyMessage(msg);

				Idle idle = new Idle();

				// wait in steps of at most 2 seconds so that a cancel is noticed early
				for (long n = retryWaitMillis; n > 0;)
				{
					// Example: a 5000 ms wait sleeps 2000, 2000 and then 1000 ms, checking for a
					// cancel after each step.
					long m = Math.min(n, 2000);
					idle.sleep(m);
					n -= m;

					checkCancelled();
				}
			}
			else
			{
				throw new CacheException("Give up after " + retryCount + " retries. Reason=" + th, th);
			}
    	}
    	else 
		{
    		throw th;
		}
    }
    
    private void checkCancelled() throws IndexClosedException
    {
    	if (monitor.isCancelled())
        {
            throw new IndexClosedException("");
        }
    }
}

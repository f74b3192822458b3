/*
 * Decides whether a failure may be retried and, if so, logs a localized notice and waits before
 * returning so the caller can try again. Errors that are not retryable are rethrown unchanged, and
 * once the retry limit is reached a CloudException wraps the last cause. retryCount lives on the
 * instance, so the limit counts every onFailure call made on one handler. checkInterrupted runs
 * before the decision and after each sleep slice, turning an interrupted event into
 * BackupSetIndexClosedException.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

class RetryHandler
{
	private final AbstractCommandInfo context;
	private final BackupSetEvent event;
	private int retryCount = 0;
	private int maxRetries = RetryController.retryMinutes; // as its flattened twin (003 sharepoint.RetryHandler: the max-retry-minutes default)
	private int retryDelay = RetryController.defaultRetrySleepTime;
	
	public RetryHandler(AbstractCommandInfo context, BackupSetEvent event)
	{
		this.context = context;
		this.event = event;
	}
	
	public void onFailure(Throwable t) throws Throwable
	{
		checkInterrupted();
		
		if (!(t instanceof CloudRuntimeException || CloudStorage.isRetryableError(t)))
			throw t;
		
		// With maxRetries 3, calls one to three raise retryCount to 3, and the fourth call gives
		// up here.
		if (retryCount >= maxRetries)
			throw new CloudException("Give up after " + retryCount + " retries. Reason=" + t, t);
		
		retryCount++;
		// retryDelay is in milliseconds, so 5000 is shown as 5 seconds.
		String msg1 = ObxResources.bundle.getMessage("WILL_RETRY_AFTER", context.getLocale(), new Object[] {retryDelay / 1000, retryCount});
		String msg2 = ObxResources.bundle.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] {msg1, t});
		event.fireLogInfoEvent(msg2);
		Sleeper sleeper = new Sleeper();
		// sleep in slices of at most 2 seconds so an interruption is noticed early
		long interval;
		// A 5000 ms delay sleeps 2000, 2000 and 1000, then interval becomes 0 and the loop ends; a
		// zero delay does not sleep at all.
		for (long remaining = retryDelay; (interval = Math.min(remaining, 2000L)) > 0; remaining -= interval)
		{
			sleeper.sleep(interval);
			checkInterrupted();
		}
	}

	private void checkInterrupted() throws BackupSetIndexClosedException
	{
		if (event.isInterrupted())
			throw new BackupSetIndexClosedException("");
	}
}

/*
 * Decides whether a failed cloud operation in a restore drill is retried, and paces each retry.
 * retryOnFailure rethrows errors that are not retryable, counts retries up to maxRetries, reports
 * each wait through the dispatcher, and sleeps in slices while watching for a stop request.
 * retryCount is never reset, so one instance caps retries across all calls.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import lombok.SneakyThrows;

class RestoreDrillRetryHandler
{
	// ----------------------------------------------------------------------
	// Members
	// ----------------------------------------------------------------------

	private final AbstractCommandInfo context;
	private final BackupSetEventDispatcher monitor;
	private int retryCount = 0;
	private int maxRetries = RetryController.retryMinutes; // as its flattened twin (003 sharepoint.RetryHandler: the max-retry-minutes default)
	private int retryDelay = RetryController.defaultRetrySleepTime;

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	public RestoreDrillRetryHandler(AbstractCommandInfo context, BackupSetEventDispatcher monitor)
	{
		this.context = context;
		this.monitor = monitor;
	}

	// ----------------------------------------------------------------------
	// Free or overriding methods
	// ----------------------------------------------------------------------

	@SneakyThrows
	public void retryOnFailure(Throwable t)
	{
		// Checked first so that a stop request wins over any error, retryable or not.
		checkCancelled();

		// Only cloud related error requires retry
		if (!(t instanceof CloudSimpleException) && !CloudStorage.isRetryableError(t))
		{
			// @SneakyThrows lets this checked Throwable be rethrown without a throws clause.
			throw t;
		}

		// Do not do retry if has exceed maximum retry retry count
		if (retryCount < maxRetries)
		{
			retryCount++;

			// retryDelay is in milliseconds; integer division shows 2500 as 2 seconds.
			String msg = ObxMessages.MessageBundle.getMessage("WILL_RETRY_AFTER", context.getLocale(), new Object[] { retryDelay / 1000, retryCount});
			msg = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] { msg, t });
			monitor.fireInfoEvent(msg);

			IdleTask idleTask = new IdleTask();
			long txnTimeout = retryDelay;
			long waitTime;
			// Sleeps in slices of at most 2000 ms so a stop request is seen quickly; a delay of
			// 5000 gives 2000, 2000, 1000. A delay of zero or less skips the wait.
			while ((waitTime = Math.min(txnTimeout, 2000L)) > 0)
			{
				idleTask.sleep(waitTime);
				checkCancelled();
				txnTimeout -= waitTime;
			}
		}
		else
		{
			throw new CloudException("Give up after " + retryCount + " retries. Reason=" + t, t);
		}
	}

	// ----------------------------------------------------------------------
	// Other methods
	// ----------------------------------------------------------------------

	private void checkCancelled() throws BackupSetIndexClosedException
	{
		if (monitor.isStopRequested())
		{
			// Cancellation reaches callers as this exception, which also escapes mid-wait.
			throw new BackupSetIndexClosedException("");
		}
	}
}

package com.ixdaria.afc.cloud.backblaze;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.backblaze.b2.client.B2RetryPolicy;
import com.backblaze.b2.client.exceptions.B2Exception;
import com.backblaze.b2.client.exceptions.B2UnauthorizedException;

/**
 * Retry policy for the B2 client. A delayed retry is refused once time since this instance's first
 * delayed-retry call passes CloudCacheRetryController.maxRetryMillis, once the retry count reaches
 * CloudManager.maxRetryCount, or when the owner is interrupted.
 */
public class BackblazeRetryPolicy implements B2RetryPolicy
{
	private int retryDelaySeconds = 1;
	private CloudOptions cloudManager;
	/**
	 * Negative until the first delayed-retry call. It is never reset, so one instance measures
	 * total time across every operation that shares it.
	 */
	private long startTimeMillis = -1;

	public BackblazeRetryPolicy(CloudOptions cloudManager)
	{
		this.cloudManager = cloudManager;
	}

	/**
	 * Return null if we must give up and report an exception, or
	 * return a non-negative int to indicate the number of seconds to wait
	 * before doing the next retry.
	 *
	 * @param tookMillis - how long the operation took, including previous retries, in milliseconds
	 * @param exception -- the exception that caused us to attempt a retry
	 */
	@Override
	public Integer gotRetryableAfterDelay(
			String operation,
			int retryNumber,
			long tookMillis,
			B2Exception exception
	)
	{
		long totalWaitTimeInMs;
		if (startTimeMillis < 0)
		{
			startTimeMillis = System.currentTimeMillis();
			totalWaitTimeInMs = 0;
		}
		else
		{
			totalWaitTimeInMs = System.currentTimeMillis() - startTimeMillis;
		}

		String outOfRetryReason = null;

		// The checks run in this order, and only the first matching reason is logged.
		if (totalWaitTimeInMs > CloudCacheRetryController.maxRetryMillis)
		{
			outOfRetryReason = "total wait time exceeded " + CloudCacheRetryController.maxRetryMillis + "ms";
		}
		else if (retryNumber >= CloudStorage.retryCount)
		{
			outOfRetryReason = "total retry # exceeded " + CloudStorage.retryCount + " times";
		}
		else if (cloudManager.isInterrupted())
		{
			outOfRetryReason = "CloudManager is interrupted";
		}

		if (outOfRetryReason != null)
		{
			// give up and report an error
			log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
					", callback=" + this.hashCode() +
					", give up retry after attempt #" + retryNumber + " since " + outOfRetryReason +
					". tookMillis=" + tookMillis + ". totalWaitTimeInMs=" + totalWaitTimeInMs +
					". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
			return null;
		}

		// tookMillis comes from the client and is tracked apart from totalWaitTimeInMs.
		if (tookMillis < CloudCacheRetryController.maxRetryMillis)
		{
			// When the server gives us a retry-after hint, always use it.
			Integer secsFromServer = exception.getRetryAfterSecondsOrNull();
			if (secsFromServer != null)
			{
				//Reset retry delay seconds
				retryDelaySeconds = CloudCacheRetryController.defaultRetrySleepTime / 1000;

				log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
						", callback=" + this.hashCode() +
						", retry #" + retryNumber + " after " + secsFromServer +
						" seconds (secsFromServer). tookMillis=" + tookMillis +
						". totalWaitTimeInMs=" + totalWaitTimeInMs +
						". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
				return secsFromServer;
			}
			else
			{
				// Otherwise use progressive wait policy
				int nextDelaySeconds = retryDelaySeconds;
				long maxWaitTimeLeftSeconds =
						(CloudCacheRetryController.maxRetryMillis - tookMillis) / 1000;

				retryDelaySeconds *= 2;  // increase backoff time by doubling it
				// Capped at the seconds left before tookMillis reaches maxWaitMillis. With 60000
				// ms max and 53500 ms taken, 6 seconds remain, so 8 becomes 6. It stays at least 1
				// second, so doubling can go on. The long is clamped before the int cast so it
				// cannot wrap.
				retryDelaySeconds = Math.max(1,
						Math.min(retryDelaySeconds,
								(int) ((maxWaitTimeLeftSeconds > Integer.MAX_VALUE) ?
										Integer.MAX_VALUE : maxWaitTimeLeftSeconds)));
				log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
						", callback=" + this.hashCode() +
						", retry #" + retryNumber + " after " + nextDelaySeconds +
						" seconds. tookMillis=" + tookMillis +
						". totalWaitTimeInMs=" + totalWaitTimeInMs +
						". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
				return nextDelaySeconds;
			}
		}
		else
		{
			// give up if it has taken too long
			log("[RetryPolicy.gotRetryableAfterDelay] operation=" + operation +
					", callback=" + this.hashCode() +
					", give up retry since request run time exceeded " + CloudCacheRetryController.maxRetryMillis + "ms" +
					". tookMillis=" + tookMillis + ". totalWaitTimeInMs=" + totalWaitTimeInMs +
					". Error: " + exception.getMessage() + " (" + exception.getCode() + ")");
			return null;
		}
	}

	/**
	 * Return true if we should retry immediately, false if we should report an exception.
	 *
	 * @param tookMillis - how long the operation took, including previous retries, in milliseconds
	 * @param exception -- the exception that caused us to attempt a retry
	 */
	@Override
	public boolean gotRetryableImmediately(
			String operation,
			int retryNumber,
			long tookMillis,
			B2Exception exception
	)
	{
		if (exception instanceof B2UnauthorizedException)
		{
			// If we got an Unauthorized error we don't want to retry.
			return false;
		}

		// This is logged even when the count limit makes the method return false.
		log("[RetryPolicy.gotRetryableImmediately] operation=" + operation +
				", callback=" + this.hashCode() +
				", retry #" + retryNumber + " will be performed shortly.");
		return retryNumber < CloudStorage.retryCount;
	}

	private void log(String msg)
	{
		if (cloudManager != null)
		{
			cloudManager.log(msg);
		}
	}
}

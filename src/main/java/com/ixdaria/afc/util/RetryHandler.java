// Written for this build from its subclass (012 afc.microsoft.exchange.mapi.RetryController, and the same
// retry base under the name RetryRunner in the 010 MAPIExMessageBackupManager$RetryController): no form of it in any part.
package com.ixdaria.afc.util;

/**
 * Runs a {@link RetryTask} and runs it again while it fails with a {@link RetryableException}, until the
 * maximum time is used up. Before each retry {@link #doPreRetryAction} is called (a subclass can stop the
 * retries there by throwing InterruptedException). Any other failure is thrown as it is; when retrying
 * is disabled or the time is used up, a {@link RetryException} with the last failure as its cause is thrown.
 */
public class RetryHandler
{
	protected boolean enabled;

	/** wait before the first retry, in ms */
	protected long defaultInterval;

	/** total time allowed for the retries, in ms */
	protected long maxTime;

	protected RetryHandler()
	{
		this(true, 60000L, 300000L);
	}

	public RetryHandler(boolean enabled, long interval, long maxTime)
	{
		this.enabled = enabled;
		this.defaultInterval = interval;
		this.maxTime = maxTime;
	}

	public Object runWithRetry(String psTitle, RetryTask task)
	{
		return runWithRetry(psTitle, task, defaultInterval, maxTime);
	}

	/**
	 * The wait starts at iStartInterval and doubles after each retry, but never reaches past the end of
	 * iMaxTime (counted from the first call); a RetryableException that names its own delay is waited for
	 * that long instead.
	 */
	public Object runWithRetry(String psTitle, RetryTask task, long iStartInterval, long iMaxTime)
	{
		long deadline = System.currentTimeMillis() + iMaxTime;
		long interval = iStartInterval;
		int retryCount = 0;
		while (true)
		{
			try
			{
				return task.call();
			}
			catch (RetryableException e)
			{
				long wait = e.getRetryDelay() > 0 ? e.getRetryDelay() : interval;
				long left = deadline - System.currentTimeMillis();
				if (!enabled || left <= 0)
					throw new RetryException("[" + psTitle + "] Retry failed after " + retryCount + " retries", e.getCause() != null ? e.getCause() : e);
				wait = Math.min(wait, left);
				retryCount++;
				task.incrementRetry();
				try
				{
					doPreRetryAction(psTitle, e.getCause() != null ? e.getCause() : e, retryCount, wait);
					Thread.sleep(wait);
				}
				catch (InterruptedException ie)
				{
					throw new RetryException("[" + psTitle + "] Retry interrupted", ie);
				}
				interval = interval * 2;
			}
			catch (RuntimeException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw sneakyThrow(e);
			}
		}
	}

	/**
	 * The count form (the 010 MAPI RetryController's base, there named RetryRunner): as many
	 * retries as fit the time limit at the default interval.
	 */
	public Object run(String psTitle, RetryTask task)
	{
		int maxRetryCount = defaultInterval > 0 ? (int) Math.min(Integer.MAX_VALUE, maxTime / defaultInterval) : 0;
		return run(psTitle, task, maxRetryCount, defaultInterval);
	}

	/**
	 * Runs the task; a RetryableException is retried up to maxRetryCount times, retryIntervalMs
	 * apart (or the delay the exception asks for). When the retries run out, or the wait is
	 * interrupted, a RetryException with the last error as its cause is thrown.
	 */
	public Object run(String psTitle, RetryTask task, int maxRetryCount, long retryIntervalMs)
	{
		int retryCount = 0;
		while (true)
		{
			try
			{
				return task.call();
			}
			catch (RetryableException e)
			{
				Throwable error = e.getCause() != null ? e.getCause() : e;
				if (!enabled || retryCount >= maxRetryCount)
					throw new RetryException("[" + psTitle + "] Retry failed after " + retryCount + " retries", error);
				long wait = e.getRetryDelay() > 0 ? e.getRetryDelay() : retryIntervalMs;
				retryCount++;
				task.incrementRetry();
				try
				{
					doPreRetryAction(psTitle, error, retryCount, wait);
					Thread.sleep(wait);
				}
				catch (InterruptedException ie)
				{
					throw new RetryException("[" + psTitle + "] Retry interrupted", ie);
				}
			}
			catch (RuntimeException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw sneakyThrow(e);
			}
		}
	}

	/** Called before each retry; the default does nothing more than let the retry go on. */
	protected void doPreRetryAction(String title, Throwable error, int retryCount, long interval) throws InterruptedException
	{
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}

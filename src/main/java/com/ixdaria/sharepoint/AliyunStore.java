package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryController;
import com.ixdaria.afc.util.RetryException;
import com.ixdaria.afc.util.RetryableException;
import com.ixdaria.afc.util.WrappedIOException;
import com.ixdaria.ani.util.Idle;

import java.util.concurrent.Callable;

/**
 * Runner of the v9 retry tasks ({@link AbstractRetryTask}): runs the task and, when it fails,
 * passes the failure through the task's translation chain ({@link AbstractRetryTask#wrapException}).
 * A {@link RetryException} result (such as {@link PermanentFailure}, the v9 retry signal) is tried
 * again after the retry sleep time, or after the delay a {@link RetryableException} carries, until
 * the maximum retry time has passed; any other result is thrown to the caller.
 */
public class AliyunStore extends RetryController
{
	/** The manager this runner works for. */
	protected final Object manager;

	/** Logger that receives retry messages; may be null */
	public Logger3 logger = null;

	private final long maxRetryTime;

	private final long retrySleepTime;

	public AliyunStore(Object manager, Logger3 logger, boolean retryEnabled)
	{
		this(manager, logger, retryEnabled, defaultRetrySleepTime);
	}

	/**
	 * @param retrySleepTime   Period of time in millisecond before executing the next attempt
	 */
	public AliyunStore(Object manager, Logger3 logger, boolean retryEnabled, long retrySleepTime)
	{
		this(manager, logger, retryEnabled, maxRetryMillis, retrySleepTime);
	}

	/**
	 * @param maxRetryTime     Maximum retry time in ms
	 * @param retrySleepTime   Retry sleep time in ms
	 */
	public AliyunStore(Object manager, Logger3 logger, boolean retryEnabled, long maxRetryTime, long retrySleepTime)
	{
		super(retryEnabled, maxRetryTime, retrySleepTime);
		this.manager = manager;
		this.logger = logger;
		this.maxRetryTime = maxRetryTime;
		this.retrySleepTime = retrySleepTime;
	}

	public Object execute(String name, AbstractRetryTask task)
	{
		return executeWithCallback(name, task, null);
	}

	public Object run(String name, AbstractRetryTask task)
	{
		return executeWithCallback(name, task, null);
	}

	/**
	 * Runs the task with retries; the callback is handed to {@link #handleRetry} before each retry.
	 */
	public Object executeWithCallback(String name, AbstractRetryTask task, Callable callback)
	{
		long deadline = System.currentTimeMillis() + maxRetryTime;
		try
		{
			while (true)
			{
				RetryException retry;
				try
				{
					return task.call();
				}
				catch (Exception e)
				{
					Exception t = task.wrapException(e);
					if (!(t instanceof RetryException))
					{
						throw t;
					}
					retry = (RetryException) t;
					if (!shouldRetry(retry))
					{
						throw (retry.getCause() != null ? retry.getCause() : new WrappedIOException("AliyunStore is set to skip retry"));
					}
				}

				long delay = retrySleepTime;
				if (retry instanceof RetryableException && ((RetryableException) retry).getRetryDelay() > 0)
				{
					delay = ((RetryableException) retry).getRetryDelay();
				}
				// The last sleep is cut to the time left; past the deadline the runner gives up.
				delay = Math.min(delay, deadline - System.currentTimeMillis());
				if (delay < 0)
				{
					String msg = "Give up retry, retried " + task.getRetryCount() + " time(s).";
					Throwable cause = retry.getCause();
					if (cause != null)
					{
						msg += " Error: " + cause;
					}
					throw new WrappedIOException(msg, cause);
				}

				task.incrementRetry();
				handleRetry(name, retry, task.getRetryCount(), delay, callback);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Called before each retry; waits for the retry by default.
	 */
	protected void handleRetry(String prefix, Throwable cause, int retry, long waitMs, Callable recover) throws Exception
	{
		waitForRetry(prefix, cause, retry, waitMs);
	}

	protected void waitForRetry(String prefix, Throwable cause, int retry, long waitMs) throws Exception
	{
		onRetry(prefix, cause, retry, waitMs);
		new Idle().sleep(waitMs);
	}

	@Override
	protected void onRetry(String tag, Throwable t, int retryCount, long retrySleepTime)
	{
		String msg = "[" + tag + "] " +
		             "Retry after " + (retrySleepTime / 1000) + " seconds, count #" + retryCount + ".";

		if (t != null)
		{
			Throwable reason = t.getCause();

			msg += " Error: " +
			       (reason == null ? "" : "[" + reason.getClass().getSimpleName() + "] ") +
			       t.getMessage();
		}

		if (logger != null)
		{
			logger.fireEvent(new RetryInfo(logger, msg, retrySleepTime));
		}
	}

	// Throws the given throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E
	{
		throw (E) t;
	}
}

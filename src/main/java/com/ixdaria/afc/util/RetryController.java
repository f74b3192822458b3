package com.ixdaria.afc.util;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.ani.util.Idle;
import com.renronor.share.ShareException;

import java.util.Random;

/**
 * Helper class for running callbacks with retries. A failed call is retried after a backoff delay until the timeout is reached. A busy response ({@link ErrorCodeException}) marks this instance as
 * BUSY, so that other callers using the same instance wait in {@link #waitUntilAvailable()} until the status is set back to AVAILABLE. Subclasses may override
 * {@link #onRetry(String, Throwable, int, long, AbstractTask)} and {@link #shouldRetry(Throwable)}.
 * 
 * The retry sleep time can be configured by property "com.ixdaria.afc.util.RetryController.retrySleepTime", default 60000 milliseconds. The maximum retry time can be configured by property
 * "com.ixdaria.afc.util.RetryController.maxRetryMinutes", default 30 minutes.
 */
public class RetryController
{
	/**
	 * Controls whether to log on {@code System.out} whenever potential retry/wait operations are performed. Value is based on the value of system property
	 * "com.ixdaria.afc.util.RetryController.debug". Default value is {@code false}.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.RetryController.debug"));

	/**
	 * The retry sleep time, in milliseconds. The value is based on system property "com.ixdaria.afc.util.RetryController.retrySleepTime". The default is <b>1 min</b>.
	 */
	public static final int defaultRetrySleepTime;

	private static final String retrySleepTimeProperty = System.getProperty("com.ixdaria.afc.util.RetryController.retrySleepTime");

	/**
	 * The maximum retry time, in milliseconds. The value is based on system property "com.ixdaria.afc.util.RetryController.maxRetryMinutes". The default is <b>30 mins</b>.
	 */
	public static long maxRetryMillis;

	public static String maxRetryMinutesKey = "com.ixdaria.afc.util.RetryController.maxRetryMinutes";

	public static String maxRetryMinutesProperty = System.getProperty(maxRetryMinutesKey);

	public static int retryMinutes = 30;

	/**
	 * The first and the largest backoff delay, in milliseconds, of computeBackoff's doubling
	 * (1 s, 2 s, 4 s, ... up to 64 s).
	 */
	public static final long INITIAL_DELAY = 1000;

	public static final long MAX_DELAY = 64000;

	/**
	 * Source of the random jitter added to retry delays.
	 */
	private static final Random random = new Random();

	/**
	 * Controls whether operations run by this instance can be retried.
	 */
	private final boolean retryable;

	/**
	 * The timeout for this operation.
	 */
	private final long timeoutMillis;

	/**
	 * The fall back backoff value, in milliseconds.
	 */
	private final long maxBackoffMillis;

	/**
	 * Current status of this instance.
	 */
	private volatile Status status = Status.DISCONNECT;

	/**
	 * Hash code of the callback that set the BUSY state; 0 when none. Only that callback can mark this instance as BUSY again while it is BUSY.
	 */
	private volatile int busyToken = 0;

	/**
	 * Must stay below the property fields. Static initializers run in source order, and the fields
	 * must be read before this block.
	 */
	static
	{
		int i = 0;
		if (retrySleepTimeProperty != null)
		{
			try
			{
				i = Integer.parseInt(retrySleepTimeProperty);
			}
			catch (NumberFormatException nfe)
			{
			}
		}
		// A missing, unparsable, zero or negative value falls back to 60000 ms.
		defaultRetrySleepTime = (i > 0 ? i : 60000);

		long l = 0L;
		if (maxRetryMinutesProperty != null)
		{
			try
			{
				l = Long.parseLong(maxRetryMinutesProperty);
				if (30 != l)
				{
					System.out.println("[RetryController] Max retry minutes is set to " + l);
				}
			}
			catch (NumberFormatException nfe)
			{
			}
		}
		// Same fallback rule, in minutes. For example, 45 gives 45 * 60 * 1000 = 2,700,000 ms.
		maxRetryMillis = (l > 0 ? l : 30) * 60L * 1000L;
	}

	/**
	 * 
	 * @param retryable - whether retrying of an operation can be performed after an exception is caught.
	 * @param timeoutMillis - timeout, in miliseconds. This value is used by {@link #run(String, RetryCallback)}. Use {@link #run(String, RetryCallback, long, long)} to pass another value.
	 * @param maxBackoffMillis - the fall back backoff value, in miliseconds, used in back off algorithm when the retry count is negative.
	 * 
	 * @see #run(String, RetryCallback, long, long)
	 */
	public RetryController(boolean retryable, long timeoutMillis, long maxBackoffMillis)
	{
		this.retryable = retryable;
		this.timeoutMillis = timeoutMillis;
		this.maxBackoffMillis = maxBackoffMillis;
		// Moves the status out of the initial DISCONNECT. Without this, waitUntilAvailable would
		// throw at once.
		setAvailable();
	}

	public <T> T run(String methodName, RetryCallback<T> callback)
	{
		return run(methodName, callback, timeoutMillis, maxBackoffMillis, null);
	}

	/**
	 * The name the cloud module's services call {@link #run(String, RetryCallback)} by; they
	 * catch what it passes on, checked failures (CloudException) included.
	 */
	public <T> T execute(String methodName, RetryCallback<T> callback) throws Exception
	{
		return run(methodName, callback);
	}

	/**
	 * Run function with timeout and backoff.
	 * 
	 * @param methodName - the caption of the method.
	 * @param callback - the function to run.
	 * @param timeoutMillis - timeout, in miliseconds.
	 * @param maxBackoffMillis - the fall back backoff value, in miliseconds, used in back off algorithm when the retry count is negative.
	 * 
	 * @return value after the function is called.
	 */
	public <T> T run(String methodName, RetryCallback<T> callback, long timeoutMillis, long maxBackoffMillis)
	{
		return run(methodName, callback, timeoutMillis, maxBackoffMillis, null);
	}

	public <T> T run(String methodName, RetryCallback<T> callback, AbstractTask task)
	{
		return run(methodName, callback, timeoutMillis, maxBackoffMillis, task);
	}

	/**
	 * Retries until the deadline given by timeoutMillis has passed. Retryable ErrorCodeException
	 * and BaseException failures are retried, and any other throwable is rethrown at once. When
	 * the deadline is reached, a WrappedIOException carrying the last failure's cause is thrown.
	 */
	public <T> T run(String methodName, RetryCallback<T> callback, long timeoutMillis, long maxBackoffMillis, AbstractTask task)
	{
		// The exception that caused the last retry
		Exception baseEx = null;
		long sleepIntervalMillis = 0;
		// Used to skip the retry log line on the first attempt
		boolean zeroTry = true;

		// Deadline of the retries, in milliseconds
		long timeoutInMilli = System.currentTimeMillis() + timeoutMillis;

		try
		{
			while (true)
			{

				if (debugEnabled)
				{
					if (!zeroTry)
					{
						System.out.println(logPrefix(methodName, callback.hashCode()) + ", retry #" + (callback.getRetryCount() + 1));
					}
					else
					{
						zeroTry = false;
					}
				}

				try
				{
					T rc = callback.call();
					// Explicitly reset the state
					setAvailable();
					// onRetryStart is reported only when at least one retry happened before this
					// success.
					if (callback.getRetryCount() > 0)
					{
						String sEventMsg = " [RetryController.run]" + " methodName=" + methodName + ", callback=" + callback.hashCode() + ", retry #" + callback.getRetryCount()
								+ " succeed.";
						onRetryStart(sEventMsg);
					}
					return rc;

				}
				catch (ErrorCodeException e)
				{
					if (shouldRetry(e))
					{
						baseEx = e;
						if (debugEnabled)
						{
							System.out.println(logPrefix(methodName, callback.hashCode()) + ", retry #" + callback.getRetryCount() + " failed with busy response, " + "requiring retry, "
									+ "reason: " + baseEx + ", " + "caused by: " + (baseEx.getCause() != null ? baseEx.getCause() : "no cause"));
						}
						// The busy response supplies its own delay through its error code. The
						// status is not reset here, so markBusy below can take the BUSY state.
						sleepIntervalMillis = computeBackoff(e.getErrorCode(), callback.getRetryCount(), maxBackoffMillis);
					}
					else
					{
						// Explicitly reset the state
						setAvailable();
						// This throw is not caught by the sibling catch clauses. It reaches the
						// outer catch and is rethrown unwrapped through sneakyThrow. The cause is
						// thrown, not the exception itself.
						throw (e.getCause() != null ? e.getCause() : new WrappedIOException("RetryController is set to skip retry"));
					}
				}
				catch (BaseException e)
				{
					if (shouldRetry(e))
					{
						baseEx = e;
						if (debugEnabled)
						{
							System.out.println(logPrefix(methodName, callback.hashCode()) + ", retry #" + callback.getRetryCount() + " failed, requiring retry, " + "caused by " + baseEx + ", "
									+ "caused by " + (baseEx.getCause() != null ? baseEx.getCause() : "null"));
						}
						// A code of -1 never supplies a delay, so a non-negative retry count gives
						// exponential backoff.
						sleepIntervalMillis = computeBackoff(-1, callback.getRetryCount(), maxBackoffMillis);

						// Explicitly reset the state
						setAvailable();
					}
					else
					{
						// Explicitly reset the state
						setAvailable();
						throw (e.getCause() != null ? e.getCause() : new WrappedIOException("RetryController is set to skip retry"));
					}
				}
				catch (Throwable t)
				{
					// For other throwables no retry, pass up back to the caller
					setAvailable();
					throw t;
				}

				// The last sleep is cut to the time left. The loop stops only once the deadline
				// has passed, so an attempt can still run with about 0 ms left.
				sleepIntervalMillis = Math.min(sleepIntervalMillis, (timeoutInMilli - System.currentTimeMillis()));
				if (sleepIntervalMillis < 0)
				{
					break;
				}

				// The count is increased before onRetry, so onRetry sees the number of the retry
				// about to run.
				callback.incrementRetry();
				onRetry(methodName, baseEx, callback.getRetryCount(), sleepIntervalMillis, task);

				if (baseEx instanceof ErrorCodeException)
				{
					// The caller that holds the BUSY state sleeps and retries directly. Passing
					// through waitUntilAvailable would block it on its own BUSY state.
					if (markBusy(sleepIntervalMillis, callback.hashCode()))
					{
						sleep2(sleepIntervalMillis);
						continue;
					}

					// It is not marked busy, so someone else already mark it busy
					ErrorCodeException e = (ErrorCodeException) baseEx;
					// A non-positive code means the backoff was not taken from the exception.
					// There is no extra sleep here, and the caller only waits for AVAILABLE.
					if (e.getErrorCode() > 0)
					{
						// It is already BUSY now, hence need to run just normal sleep
						sleep2(sleepIntervalMillis);
					}
				}
				else
				{
					sleep2(sleepIntervalMillis);
				}

				// Make sure this flag is checked after calling markBusy
				waitUntilAvailable();

			}

			if (debugEnabled)
			{
				System.out.println(logPrefix(methodName, callback.hashCode()) + ", Give up retry #" + callback.getRetryCount() + ", caused by " + baseEx.getCause());
			}
			String sMsg = "Give up retry, retried " + callback.getRetryCount() + " time(s).";
			// baseEx is never null here, because the loop breaks only after a caught retryable
			// exception.
			Throwable tCause = baseEx.getCause();
			if (tCause != null)
			{
				sMsg += " Error: " + tCause;
			}
			throw new WrappedIOException(sMsg, tCause);
		}
		catch (Throwable t)
		{
			sneakyThrow(t);
		}
		// Never reached, since sneakyThrow always throws. The return is needed only to compile.
		return null;
	}

	/**
	 * Runs callback after waiting for available status. All exceptions thrown by {@link #waitUntilAvailable()} and the callback is thrown.
	 * 
	 * @param methodName - the name of the method being run.
	 * @param callback - the {@link RetryCallback} to call.
	 * @return the return value of the callback.
	 * @throws ChainedIOException - if disconnected or interrupted while waiting.
	 * @throws ShareException - declared for the callback.
	 */
	public <T> T runAfterWait(String methodName, RetryCallback<T> callback) throws ChainedIOException, ShareException
	{
		waitUntilAvailable();
		return run(methodName, callback);
	}

	/**
	 * Waits until this {@link RetryController} is set as available. Between checks it waits 5 seconds plus a random extra delay.
	 * 
	 * @throws ChainedIOException - if the status is disconnect, or if the current thread is interrupted while waiting.
	 */
	private synchronized void waitUntilAvailable() throws ChainedIOException
	{
		// Give up when disconnected
		if (isDisconnected())
		{
			throw new ChainedIOException(MessageUtil.getMessage("Give up retry due to disconnected."));
		}
		try
		{
			while (!isAvailable())
			{
				// wait() releases the monitor, so setAvailable can run and call notifyAll. The
				// condition is rechecked after every wake-up.
				this.wait(5000);

				// Extra wait to avoid many retries done at the same time.
				int iRand = random.nextInt(10);
				// A random extra delay of 0 to 9 seconds.
				if (iRand > 0)
				{
					wait(1000 * iRand);
				}

			}
		}
		catch (InterruptedException ex)
		{
			throw new ChainedIOException(MessageUtil.getMessage("Unexpected InterruptedException"));
		}
	}

	/**
	 * Sets the status to available and wakes up the threads blocked in {@link #waitUntilAvailable()}. The busy token is reset as well.
	 *
	 * @return true if this has set it to available after being not available. Returns false if it has already been available.
	 */
	final synchronized boolean setAvailable()
	{
		// When the status is already AVAILABLE, busyToken is left untouched.
		if (isAvailable())
		{
			// Already set so nothing needed
			return false;
		}
		status = Status.AVAILABLE;
		notifyAll();

		// Reset also the busy token
		busyToken = 0;
		return true;
	}

	/**
	 * Marks this instance as BUSY for the given delay. The first caller that sets the BUSY state stores its token and starts a background thread with the delay. While BUSY, only the caller with the
	 * same token can mark it busy again.
	 * 
	 * @param iDelayMills - the amount of busy/delay time in miliseconds. If 0 or negative, the call to this method is ignored.
	 * @param token - the token of the caller.
	 * 
	 * @return true if the status is set to BUSY, false if the delay is zero or negative, or if another caller holds the BUSY state.
	 */
	private synchronized boolean markBusy(long iDelayMills, int token)
	{
		// No delay scheduled. Leave the status as it is even when it was set to busy.
		if (iDelayMills <= 0)
			return false;

		// The token is the callback's hash code. Two callbacks with equal hash codes count as the
		// same holder.
		if (isBusy() && busyToken != token)
		{
			// Means some other thread has set to busy, but not for this operation
			return false;
		}

		status = Status.BUSY;

		if (busyToken != 0)
		{
			// Means this operation has already set it to BUSY
			return true;
		}

		// Only the first marking starts a BusyResetTask. A repeated marking by the same holder
		// only keeps the status BUSY.
		busyToken = token;

		Thread busyThread = new Thread(new BusyResetTask(this, iDelayMills));
		busyThread.start();
		return true;
	}

	private synchronized boolean isDisconnected()
	{
		return (status == Status.DISCONNECT);
	}

	private synchronized boolean isAvailable()
	{
		return (status == Status.AVAILABLE);
	}

	private synchronized boolean isBusy()
	{
		return (status == Status.BUSY);
	}

	private void sleep2(long millis)
	{
		new Idle().sleep(millis);
	}

	private String logPrefix(String methodName, int callback)
	{
		return DateUtil.getLogTime() + " [RetryController.run]" + " methodName=" + methodName + ", callback=" + callback + " ";
	}

	/**
	 * Operation before starting sleeping between retries. Query in the progress (if any) should be exited here.
	 * 
	 * @param methodName - the method to run.
	 * @param throwable - the exception thrown by the previous callback.
	 * @param retry the number of retry.
	 * @param delay - the actual delay.
	 */
	protected void onRetry(String methodName, Throwable throwable, int retry, long delay) throws InterruptedException
	{
	}

	/**
	 * Operation before starting sleeping between retries. Query in the progress (if any) should be exited here.
	 */
	protected void onRetry(String methodName, Throwable throwable, int retry, long delay, AbstractTask task) throws Exception
	{
		// Call the 4-argument method, so subclasses overriding it are still invoked
		onRetry(methodName, throwable, retry, delay);
	}

	protected void onRetryStart(String methodName)
	{
	}

	/**
	 * Get a backoff value.
	 * 
	 * @param millis the delay given by the exception, in milliseconds.
	 * @param retryCount the number of retries done so far.
	 * @param maxBackoffMillis the backoff used when the retry count is negative, in milliseconds.
	 * 
	 * @return the backoff delay, in milliseconds, plus a random jitter of 1 to 1000 milliseconds. If the given <code>millis</code> parameter is greater than 0, it is used as the delay. Otherwise
	 *           the delay is 2 to the power of the retry count in seconds, not greater than 64,000 milliseconds.
	 */
	private long computeBackoff(long millis, int retryCount, long maxBackoffMillis)
	{
		// Plus 1 to avoid 0 delay as nextInt() returns a value between 0 to 999
		long delay = random.nextInt(1000) + 1;

		if (millis > 0)
		{
			delay += millis;
		}
		else if (retryCount < 0)
		{
			delay += maxBackoffMillis;
		}
		else
		{
			delay += (Math.min(((long) Math.pow(2, retryCount)) * 1000, 64000));
		}

		return delay;
	}

	/**
	 * Defines whether to retry after some operation fails.
	 * 
	 * @return true if any future operation can be retry, false if further retry should not be allowed.
	 */
	public boolean isRetryable()
	{
		return retryable;
	}

	/**
	 * 
	 * @return true if {@link #isRetryable()} returns true. False otherwise.
	 */
	protected boolean shouldRetry(Throwable throwable)
	{
		return isRetryable();
	}

	// Throws the given throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> void sneakyThrow(Throwable t) throws E
	{
		throw (E) t;
	}

	/**
	 * The status of this instance. It starts as DISCONNECT and is set to AVAILABLE by the constructor.
	 */
	private enum Status
	{
	    /**
	     * Indicates that the task is disconnected.
	     */
	    DISCONNECT, AVAILABLE, BUSY
	}
}

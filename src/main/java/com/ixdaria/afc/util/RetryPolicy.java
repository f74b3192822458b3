package com.ixdaria.afc.util;

/**
 * Counts the retries of one operation and waits between them: the first wait is the interval,
 * each further wait the previous one times the factor. It is exhausted after maxRetries waits.
 * The wait is made on the monitor of the object passed in, so a notify on it ends the wait early.
 */
public class RetryPolicy
{
	/** The first wait, in milliseconds. */
	public static final long DEFAULT_INTERVAL = 1000;

	private final long interval;
	private final int factor;
	private final int maxRetries;
	private int retryCount = 0;

	public RetryPolicy(long interval, int factor, int maxRetries)
	{
		this.interval = interval;
		this.factor = factor;
		this.maxRetries = maxRetries;
	}

	/** The number of waits made so far. */
	public int getRetryCount()
	{
		return retryCount;
	}

	public boolean isExhausted()
	{
		return retryCount >= maxRetries;
	}

	/** Waits before the next retry on the monitor of lock, then counts the retry. */
	public void waitBeforeRetry(Object lock) throws InterruptedException
	{
		long wait = interval;
		for (int i = 0; i < retryCount; i++)
			wait *= factor;
		synchronized (lock)
		{
			lock.wait(wait);
		}
		retryCount++;
	}
}

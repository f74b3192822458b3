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
	private final long maxInterval;
	private int retryCount = 0;
	private long totalWaitMillis = 0;

	public RetryPolicy(long interval, int factor, int maxRetries)
	{
		this(interval, factor, maxRetries, Long.MAX_VALUE);
	}

	/**
	 * As above, with no single wait longer than maxInterval: (1000, 2, 30, 32000) waits 1 s, 2 s,
	 * 4 s ... up to 32 s each, for at most 30 waits (008 BackupFileTask's copied-doc size poll).
	 */
	public RetryPolicy(long interval, int factor, int maxRetries, long maxInterval)
	{
		this.interval = interval;
		this.factor = factor;
		this.maxRetries = maxRetries;
		this.maxInterval = maxInterval;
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

	/** The wait the next retry makes, in milliseconds (008 BakFileSource logs it before waiting). */
	public long getRetryDelay()
	{
		long wait = interval;
		for (int i = 0; i < retryCount && wait < maxInterval; i++)
			wait *= factor;
		return Math.min(wait, maxInterval);
	}

	/** Waits before the next retry on the monitor of lock, then counts the retry. */
	public void waitBeforeRetry(Object lock) throws InterruptedException
	{
		long wait = getRetryDelay();
		synchronized (lock)
		{
			lock.wait(wait);
		}
		retryCount++;
		totalWaitMillis += wait;
	}

	/** The name 008 BackupFileTask uses for waitBeforeRetry. */
	public void waitNext(Object lock) throws InterruptedException
	{
		waitBeforeRetry(lock);
	}

	/** The sum of the waits made so far, in milliseconds. */
	public long getTotalWaitMillis()
	{
		return totalWaitMillis;
	}
}

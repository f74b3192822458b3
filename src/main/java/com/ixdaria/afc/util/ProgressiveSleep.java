// Written for this build: the retry back-off of the v10 code (members taken from its callers); the default interval and attempt count are values set for this build, no file gives them.
package com.ixdaria.afc.util;

/**
 * A retry back-off: each {@link #sleep(Object)} waits the current delay and then multiplies it by
 * the back-off factor. The sleeper is exhausted after the maximum number of attempts, or once the
 * time slept reaches the sleep budget (the optional fourth constructor argument, in ms). The wait
 * is done on the lock that the caller passes (usually itself), so a notify on that object ends it
 * early, e.g. when a job is cancelled.
 */
public class ProgressiveSleep
{
	/** The first delay, in milliseconds. */
	public static final long DEFAULT_INTERVAL = 1000L;

	/** Attempts and back-off factor of the no-argument form. */
	private static final int DEFAULT_FACTOR = 2;
	private static final int DEFAULT_MAX_ATTEMPTS = 5;

	private final long interval;
	private final int factor;
	private final int maxAttempts;
	private final long maxSleep;

	private long currentDelay;
	private int attempts;
	private long totalSlept;
	private long startTime;

	public ProgressiveSleep()
	{
		this(DEFAULT_INTERVAL, DEFAULT_FACTOR, DEFAULT_MAX_ATTEMPTS);
	}

	public ProgressiveSleep(long interval, int factor, int maxAttempts)
	{
		this(interval, factor, maxAttempts, Long.MAX_VALUE);
	}

	/**
	 * @param interval the first delay (ms)
	 * @param factor what each delay is multiplied by for the next one
	 * @param maxAttempts the number of sleeps after which the sleeper is exhausted
	 * @param maxSleep the sleep budget (ms): exhausted once this much time has been slept
	 */
	public ProgressiveSleep(long interval, int factor, int maxAttempts, long maxSleep)
	{
		this.interval = Math.max(0L, interval);
		this.factor = Math.max(1, factor);
		this.maxAttempts = maxAttempts;
		this.maxSleep = maxSleep <= 0 ? Long.MAX_VALUE : maxSleep;
		reset();
	}

	/** Starts over: first delay, no attempts, nothing slept. */
	public synchronized void reset()
	{
		currentDelay = interval;
		attempts = 0;
		totalSlept = 0L;
		startTime = System.currentTimeMillis();
	}

	/**
	 * Waits the current delay on the lock's monitor (a notify on the lock ends it early), counts the
	 * attempt and grows the delay for the next one. The last delay is cut to what is left of the
	 * sleep budget.
	 */
	public void sleep(Object lock) throws InterruptedException
	{
		long delay;
		synchronized (this)
		{
			delay = Math.min(currentDelay, Math.max(0L, maxSleep - totalSlept));
		}
		if (delay > 0)
		{
			Object monitor = lock == null ? this : lock;
			synchronized (monitor)
			{
				monitor.wait(delay);
			}
		}
		synchronized (this)
		{
			attempts++;
			totalSlept += delay;
			long next = currentDelay * factor;
			currentDelay = next < currentDelay ? Long.MAX_VALUE : next;
		}
	}

	/** True once the maximum attempts have been made or the sleep budget is used up. */
	public synchronized boolean isExhausted()
	{
		return attempts >= maxAttempts || totalSlept >= maxSleep;
	}

	public boolean isRetryExhausted()
	{
		return isExhausted();
	}

	public boolean isMaxSleepReached()
	{
		return isExhausted();
	}

	public boolean isTimedOut()
	{
		return isExhausted();
	}

	/** The sleeps done so far. */
	public synchronized int getAttempts()
	{
		return attempts;
	}

	public int getRetryCount()
	{
		return getAttempts();
	}

	/** The delay of the next sleep (ms). */
	public synchronized long getCurrentDelay()
	{
		return Math.min(currentDelay, Math.max(0L, maxSleep - totalSlept));
	}

	public long getSleepTime()
	{
		return getCurrentDelay();
	}

	/** The time slept so far (ms). */
	public synchronized long getTotalSlept()
	{
		return totalSlept;
	}

	/** The time since the sleeper was made or reset (ms). */
	public synchronized long getElapsedTime()
	{
		return System.currentTimeMillis() - startTime;
	}
}

/*
 * Tracks one named operation against wall-clock time: reset(), which the constructor also calls,
 * starts the clock and restores the retry count. Callers then poll isTimedOut(), may switch the
 * timeout check off with setEnabled(false), and keep any failure with setError() for later
 * reporting.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;

public class CountdownTimer
{
	private final Sleeper stopwatch = new Sleeper();

	private final String name;
	private final String description;

	private final int maxRetries;
	private final boolean immediate;

	private int retryCount;

	private long startTime;
	private long delay;
	private final long timeout;
	private boolean enabled = true;

	private Throwable error = null;

	public CountdownTimer(String name, String description, int maxRetries, long timeout, boolean immediate)
	{
		this.name = name;
		this.description = description;
		this.maxRetries = maxRetries;
		this.timeout = timeout;
		this.immediate = immediate;

		reset();
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public Throwable getError()
	{
		return error;
	}

	public void setError(Throwable error)
	{
		this.error = error;
	}

	public void reset()
	{
		startTime = System.currentTimeMillis();

		setDelay(immediate ? 0 : startTime);
		setRetryCount(maxRetries);
	}

	public void setRetryCount(int retryCount)
	{
		this.retryCount = retryCount;
	}

	public long getDelay()
	{
		return delay;
	}

	public void setDelay(long delay)
	{
		this.delay = delay;
	}

	public long getElapsed()
	{
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * A timeout of Long.MAX_VALUE disables the check outright, and so does a disabled timer.
	 * Otherwise, with a timeout of 5000, an elapsed time of 4999 gives false and 5000 gives true.
	 */
	public boolean isTimedOut()
	{
		return (timeout == Long.MAX_VALUE) ? false
										   : isEnabled() && getElapsed() >= timeout;
	}

	protected boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Nothing happens once the retry count is zero or below; the count itself is the value passed
	 * to the sleeper.
	 */
	public void sleepForRetry()
	{
		if (retryCount > 0)
		{
			stopwatch.sleep(retryCount);
		}
	}

	public String toString()
	{
		return "(" + description + ")";
	}

}

/*
 * Holds a value with an expiry time and a lock time, both in milliseconds of the system clock.
 */
package com.ixdaria.sharepoint;

import java.util.Date;

/**
 * An object that could expire
 */
public class ExpiringValue
{
	/**
	 * 10,000 ms is ten seconds; 21,600,000 ms is six hours.
	 */
	public static long SHORT_DELAY_MS = 10000L;
	public static long LONG_DELAY_MS = 21600000L;

	private Object value = null;
	private String tag = null;

	/* Timestamp of expiration time */
	private long expireAt = 0;
	/* Timestamp of lock time */
	private long lockUntil = 0;

	public ExpiringValue(Object value, String tag)
	{
		this.value = value;
		// A null or empty tag is replaced by the current time formatted as a timestamp.
		if (tag == null || "".equals(tag))
		{
			tag = DateFormats.TIMESTAMP_FORMAT.format(new Date());
		}
		this.tag = tag;
	}

	public Object getValue()
	{
		return this.value;
	}

	public void setExpiry(long validDuration)
	{
		this.expireAt = System.currentTimeMillis() + validDuration;
	}

	public boolean isExpired()
	{
		// If setExpiry was never called, expireAt stays 0, so the value counts as expired at once.
		return System.currentTimeMillis() >= this.expireAt;
	}

	public void setLock(long duration)
	{
		// Only the first call sets the lock time; later calls keep the earlier one.
		if (this.lockUntil <= 0)
		{
			this.lockUntil = System.currentTimeMillis() + duration;
		}
	}

	public boolean isLocked()
	{
		// True only after a lock was set and its time has been reached.
		return this.lockUntil > 0 && System.currentTimeMillis() >= this.lockUntil;
	}
}

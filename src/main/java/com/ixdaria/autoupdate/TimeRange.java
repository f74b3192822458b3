package com.ixdaria.autoupdate;

/**
 * A time range (from, to) of a Profile, set by Profile.setRange.
 */
public class TimeRange
{
	private final long from;
	private final long to;

	public TimeRange(long from, long to)
	{
		this.from = from;
		this.to = to;
	}
}

package com.ixdaria.afc.event;

/**
 * Payload of an estimated-time event: the time left, in minutes and seconds.
 */
public class EstimatedTime
{
	private final long minutes;
	private final long seconds;

	public EstimatedTime(long minutes, long seconds)
	{
		this.minutes = minutes;
		this.seconds = seconds;
	}

	public long getMinutes()
	{
		return minutes;
	}

	public long getSeconds()
	{
		return seconds;
	}
}

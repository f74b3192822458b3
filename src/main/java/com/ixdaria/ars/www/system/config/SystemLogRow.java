package com.ixdaria.ars.www.system.config;

/**
 * One row of the system log page (ShowSystemLog fills the form's rows with them): its number on the day
 * (1-based), the time it was written (epoch milliseconds) and its message.
 */
public class SystemLogRow
{
	private final long index;

	private final long timestamp;

	private final String message;

	public SystemLogRow(long index, long timestamp, String message)
	{
		this.index = index;
		this.timestamp = timestamp;
		this.message = message;
	}

	public long getIndex()
	{
		return index;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public String getMessage()
	{
		return message;
	}
}

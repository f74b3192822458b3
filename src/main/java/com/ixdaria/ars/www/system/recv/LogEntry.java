package com.ixdaria.ars.www.system.recv;

/**
 * One row of the replication log page (ShowRecvLog fills the form's rows with them): its number on the day
 * (1-based), the time it was written (epoch milliseconds) and its message.
 */
public class LogEntry
{
	private final long index;

	private final long timestamp;

	private final String message;

	public LogEntry(long index, long timestamp, String message)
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

package com.ixdaria.ars.log;

import java.util.Date;

/**
 * One row of the replication server's system log as the system log console shows it (the time it
 * was written and its message); LogManager.query returns a page of them.
 */
public class SystemLogEntry
{
	private final Date timestamp;

	private final String message;

	public SystemLogEntry(Date timestamp, String message)
	{
		this.timestamp = timestamp;
		this.message = message;
	}

	public Date getTimestamp()
	{
		return timestamp;
	}

	public String getMessage()
	{
		return message;
	}
}

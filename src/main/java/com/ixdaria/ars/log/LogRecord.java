package com.ixdaria.ars.log;

import java.util.Date;

/**
 * One row of a receiver's replication log as the receiver log console shows it (the time it was
 * written and its message); ReplicationLog.getLogs returns a page of them.
 */
public class LogRecord
{
	private final Date timestamp;

	private final String message;

	public LogRecord(Date timestamp, String message)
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

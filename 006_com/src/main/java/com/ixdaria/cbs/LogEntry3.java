package com.ixdaria.cbs;

import java.util.Calendar;

/** A queued log message */
public class LogEntry3
{
	/** The message part of the log */
	private String message;

	/** The timestamp of this entry */
	private Calendar timestamp;

	/** Not to be used. */
	private LogEntry3()
	{}

	/** Create the log entry
	 * 
	 * @param sMessage sMsg to be logged */
	public LogEntry3(String sMessage)
	{
		message = sMessage;
		// The timestamp is taken when the entry is created, not when it is written.
		timestamp = Calendar.getInstance(); // Current date time
	}

	/**
	 * Only the message is returned, so written lines carry no timestamp from this class.
	 */
	public String toString()
	{
		return message;
	}
}

package com.ixdaria.backup.cmd;

import java.util.Calendar;

/**
 * One queued log entry; toString() gives only the text and leaves out the timestamp.
 */
public class LogMessage
{
	private String text;
	private Calendar timestamp;

	private LogMessage()
	{
	}

	public LogMessage( String text)
	{
		this.text = text;
		timestamp = Calendar.getInstance();
	}

	public String toString()
	{
		return text;
	}

}

package com.ixdaria.cbs;

import java.util.Calendar;

/** A timestamped log entry */
public class TimestampedLogEntry
{
	/** The message part of the log */
	private String message;

	/** The timestamp of this entry */
	private Calendar timestamp;

	/** Not to be used. */
	private TimestampedLogEntry()
	{}

	/** Create the log entry
	 * 
	 * @param sMessage sMsg to be logged(timestamped) */
	public TimestampedLogEntry(String sMessage)
	{
		message = sMessage;
		timestamp = Calendar.getInstance(); // Current date time
	}

	public String toString()
	{
		// For example, "[2024/3/5 9:7:2] msg"; fields are not zero-padded.
		return formatTimestamp() + message;
	}

	/** Format the timestamp as "[year/month/day hour:minute:second] "
	 * 
	 * @return timestamp */
	private String formatTimestamp()
	{
		int iYear = timestamp.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added.
		int iMonth = timestamp.get(Calendar.MONTH) + 1;
		int iDay = timestamp.get(Calendar.DAY_OF_MONTH);

		// Uses the 24-hour clock.
		int iHour = timestamp.get(Calendar.HOUR_OF_DAY);
		int iMinute = timestamp.get(Calendar.MINUTE);
		int iSecond = timestamp.get(Calendar.SECOND);

		return "[" + Integer.toString(iYear) + "/" + Integer.toString(iMonth) + "/" + Integer.toString(iDay) + " "
			+ Integer.toString(iHour) + ":" + Integer.toString(iMinute) + ":" + Integer.toString(iSecond) + "] ";
	}
}

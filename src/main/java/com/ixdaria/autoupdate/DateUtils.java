package com.ixdaria.autoupdate;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The time stamp that starts log lines: timestamp() for the HTTP client, getTimestamp() for
 * EventSource.
 */
public class DateUtils
{
	public static String getTimestamp()
	{
		return "[" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()) + "]";
	}

	public static String timestamp()
	{
		return getTimestamp() + " ";
	}
}

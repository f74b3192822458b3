package com.ixdaria.ani.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The time stamp that starts the debug lines of the ani library (events, line commands).
 */
public class DateUtil
{
	/** The time stamp of the log lines. */
	public static final String LOG_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

	/**
	 * @return "[yyyy/MM/dd HH:mm:ss]" of the current time, in the default time zone
	 */
	public static String getLogTime()
	{
		return "[" + new SimpleDateFormat(LOG_TIME_PATTERN).format(new Date()) + "]";
	}
}

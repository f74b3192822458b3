package com.ixdaria.afc.util;

/**
 * The log-line helpers under the name the backup managers and events use: the time stamps and
 * date forms are DateUtil's (getTimestamp, getLogTime, getLogPrefix, formatTime, parseDate, ...);
 * the prefix forms below start a log line with the current time stamp, as getLogPrefix does.
 */
public class LogUtil extends DateUtil
{
	public static String getPrefix()
	{
		return getTimestamp();
	}

	public static String prefix()
	{
		return getTimestamp();
	}

	public static String getLinePrefix()
	{
		return getTimestamp();
	}
}

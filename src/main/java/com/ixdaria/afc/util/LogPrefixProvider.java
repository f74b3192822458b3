package com.ixdaria.afc.util;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The time stamp that starts the lines of the debug logs, and the date helpers of
 * {@link DateUtil} under the name the client modules use.
 */
public class LogPrefixProvider extends DateUtil {

	/** The prefix of a log line: the current time stamp, "[yyyy/MM/dd HH:mm:ss.SSS]". */
	public static String getPrefix() {
		return getTimestamp();
	}

	public static String getPrefix(Locale locale) {
		return getTimestamp(locale);
	}

	/** The prefix of a log line; bVerbose adds the time zone. */
	public static String getPrefix(Locale locale, boolean bVerbose) {
		return getTimestamp(locale, bVerbose);
	}

	/** A time as a job name, yyyy-MM-dd-HH-mm-ss, in the default time zone. */
	public static String getPrefix(long lTime) {
		return format(new Date(lTime), JOB_NAME_PATTERN, Locale.US, TimeZone.getDefault());
	}

	/** A time as a job name, yyyy-MM-dd-HH-mm-ss, in the given time zone. */
	public static String getPrefix(long lTime, TimeZone tz) {
		return formatJobName(lTime, tz);
	}

	public static String buildPrefix(Locale locale) { return getTimestamp(locale); }
	public static String currentPrefix() { return getTimestamp(); }

	/**
	 * The time at which a day chosen by a schedule has passed: the last millisecond of the day of
	 * lTime. A day counts as past only when this is before the current time.
	 */
	public static long adjustTime(long lTime) {
		return getEndOfDay(lTime);
	}
}

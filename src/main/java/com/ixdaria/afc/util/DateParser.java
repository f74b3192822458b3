package com.ixdaria.afc.util;

import java.util.Date;
import java.util.TimeZone;

/**
 * The name the v7 server code gives to the date helpers of DateUtil (log prefixes, formatting
 * and parsing with patterns, locales and time zones, the language date patterns); the few forms
 * that DateUtil names otherwise are added here.
 */
public class DateParser extends DateUtil {

	/** Parses a log time as the log readers write it (yyyy-MM-dd HH:mm:ss); an unparsable s gives null. */
	public static Date parseDate(String s) {
		return parse(s, "yyyy-MM-dd HH:mm:ss");
	}

	/** Parses s in the pattern; an unparsable s gives null. */
	public static Date parseTimestamp(String s, String sPattern) {
		return parse(s, sPattern);
	}

	/** The time zone of a stored time zone id (see DateUtil.getTimeZone). */
	public static TimeZone toTimeZone(String sTimeZone) {
		return getTimeZone(sTimeZone);
	}

	public static String getTimezoneId(TimeZone tz) {
		return getTimeZoneId(tz);
	}

	/** The backup job name (yyyy-MM-dd-HH-mm-ss) of a time in the time zone. */
	public static String format(long lTime, TimeZone tz) {
		return formatJobName(lTime, tz);
	}
}

package com.ixdaria.afc.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers: the time stamps that start the debug log lines, formatting and parsing
 * with a pattern, a locale and a time zone, the date patterns of the web languages, time zone
 * look-up, and calendar arithmetic for the schedules.
 *
 * Months given as numbers are 1 to 12 (January is 1), unlike {@link Calendar#MONTH}.
 *
 * Callers name some operations in several ways (format, formatDate, dateToString); each operation
 * has one body and the other names are one-line aliases.
 */
public class DateUtil {

	/** The time stamp of the log lines. */
	public static final String LOG_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";
	/** The time stamp of the log lines, with milliseconds. */
	public static final String LOG_TIMESTAMP_PATTERN = "yyyy/MM/dd HH:mm:ss.SSS";
	/** The pattern of the backup job names, e.g. 2024-05-01-13-30-00. */
	public static final String JOB_NAME_PATTERN = "yyyy-MM-dd-HH-mm-ss";
	/** The pattern of a plain date, e.g. 2024-05-01. */
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	/** The pattern of the session and file time stamps, e.g. 20240501133000123. */
	public static final String TIMESTAMP_PATTERN = "yyyyMMddHHmmssSSS";

	public static final String DEFAULT_FORMAT = JOB_NAME_PATTERN;
	public static final String ALTERNATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String MONTH_DAY_YEAR_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss";
	public static final String MONTH_DAY_YEAR_TIME_24H = MONTH_DAY_YEAR_TIME_FORMAT;

	// ------------------------------------------------------------------ log time stamps

	/** "[yyyy/MM/dd HH:mm:ss.SSS]" of the current time, to start a log line. */
	public static String getTimestamp() {
		return getTimestamp(Locale.getDefault());
	}

	/** "[yyyy/MM/dd HH:mm:ss.SSS]" of the current time, with the digits of the given locale. */
	public static String getTimestamp(Locale locale) {
		return "[" + format(new Date(), LOG_TIMESTAMP_PATTERN, locale) + "]";
	}

	/** "[yyyy/MM/dd HH:mm:ss]" of the current time, to start a log line. */
	public static String getLogTime() {
		return getLogTime(Locale.getDefault(), false);
	}

	public static String getLogTime(Locale locale) {
		return getLogTime(locale, false);
	}

	/** "[yyyy/MM/dd HH:mm:ss]" of the current time; bMillis adds the milliseconds. */
	public static String getLogTime(Locale locale, boolean bMillis) {
		return "[" + format(new Date(), bMillis ? LOG_TIMESTAMP_PATTERN : LOG_TIME_PATTERN, locale) + "]";
	}

	/** As {@link #getTimestamp(Locale)}; bVerbose adds the time zone. */
	public static String getTimestamp(Locale locale, boolean bVerbose) {
		return bVerbose ? "[" + format(new Date(), LOG_TIMESTAMP_PATTERN + " z", locale) + "]" : getTimestamp(locale);
	}

	public static String getLogTimestamp() { return getTimestamp(); }
	public static String currentTimestamp() { return getTimestamp(); }
	public static String currentTime() { return getLogTime(); }
	public static String logTimestamp() { return getTimestamp(); }
	public static String timestamp() { return getTimestamp(); }
	public static String getTimeStamp() { return getTimestamp(); }
	public static String getCurrentTimestamp() { return getTimestamp(); }
	public static String getLogPrefix() { return getTimestamp(); }
	public static String now() { return getTimestamp(); }
	public static String now(Locale locale) { return getTimestamp(locale); }
	public static String formatNow(Locale locale) { return getTimestamp(locale); }
	public static String getCurrentTime() { return getLogTime(); }
	public static String getCurrentTime(Locale locale) { return getLogTime(locale); }
	public static String getCurrentTimeString() { return getLogTime(); }
	public static String getCurrentSystemDate() { return getLogTime(); }
	public static String getCurrentDateTime() { return getLogTime(); }

	// ------------------------------------------------------------------ formatting

	/** date in the pattern, with the default locale and time zone; a null date gives "". */
	public static String format(Date date, String sPattern) {
		return format(date, sPattern, Locale.getDefault(), TimeZone.getDefault());
	}

	public static String format(Date date, String sPattern, Locale locale) {
		return format(date, sPattern, locale, TimeZone.getDefault());
	}

	public static String format(Date date, String sPattern, TimeZone tz) {
		return format(date, sPattern, Locale.getDefault(), tz);
	}

	/** date in the pattern, the locale and the time zone; a null date gives "". */
	public static String format(Date date, String sPattern, Locale locale, TimeZone tz) {
		if (date == null)
			return "";
		SimpleDateFormat sdf = new SimpleDateFormat(sPattern, locale == null ? Locale.getDefault() : locale);
		sdf.setTimeZone(tz == null ? TimeZone.getDefault() : tz);
		return sdf.format(date);
	}

	/** date in a date pattern and a time pattern, joined by a space. */
	public static String format(Date date, String sDatePattern, String sTimePattern) {
		return format(date, sDatePattern + " " + sTimePattern);
	}

	public static String format(long lTime, String sPattern) { return format(new Date(lTime), sPattern); }
	public static String format(long lTime, String sPattern, Locale locale) { return format(new Date(lTime), sPattern, locale); }
	public static String format(long lTime, String sPattern, Locale locale, TimeZone tz) { return format(new Date(lTime), sPattern, locale, tz); }
	public static String format(long lTime, String sPattern, TimeZone tz) { return format(new Date(lTime), sPattern, tz); }
	public static String format(Calendar cal, String sPattern) { return cal == null ? "" : format(cal.getTime(), sPattern, Locale.getDefault(), cal.getTimeZone()); }

	/** date as a job name, yyyy-MM-dd-HH-mm-ss. */
	public static String format(Date date) { return format(date, JOB_NAME_PATTERN); }
	public static String format(long lTime) { return format(new Date(lTime), JOB_NAME_PATTERN); }
	public static String format(Calendar cal) { return format(cal, JOB_NAME_PATTERN); }

	public static String formatDate(Date date, String sPattern) { return format(date, sPattern); }
	public static String formatDate(long lTime, String sPattern) { return format(new Date(lTime), sPattern); }
	public static String formatDate(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String formatDate(long lTime, String sPattern, Locale locale) { return format(new Date(lTime), sPattern, locale); }
	public static String formatDate(Date date, String sPattern, TimeZone tz) { return format(date, sPattern, tz); }
	public static String formatDate(Date date, String sDatePattern, String sTimePattern) { return format(date, sDatePattern, sTimePattern); }
	public static String formatDate(Date date, String sPattern, Locale locale, TimeZone tz) { return format(date, sPattern, locale, tz); }
	public static String formatDate(long lTime, String sPattern, Locale locale, TimeZone tz) { return format(new Date(lTime), sPattern, locale, tz); }
	public static String formatDate(Date date) { return format(date); }
	public static String formatDate(long lTime, TimeZone tz) { return format(new Date(lTime), JOB_NAME_PATTERN, Locale.US, tz); }
	public static String formatPattern(Date date, String sPattern) { return format(date, sPattern); }
	public static String formatDateForLocale(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String toDisplayDate(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String formatDate(long lTime) { return format(lTime); }
	public static String formatDateInZone(Date date, String sPattern, Locale locale, TimeZone tz) { return format(date, sPattern, locale, tz); }
	public static String formatDateInZone(long lTime, String sPattern, Locale locale, TimeZone tz) { return format(new Date(lTime), sPattern, locale, tz); }
	public static String formatInZone(Date date, String sPattern, Locale locale, TimeZone tz) { return format(date, sPattern, locale, tz); }
	public static String formatInZone(long lTime, String sPattern, Locale locale, TimeZone tz) { return format(new Date(lTime), sPattern, locale, tz); }
	public static String formatWithZone(Date date, String sPattern, Locale locale, TimeZone tz) { return format(date, sPattern, locale, tz); }
	public static String formatWithZone(long lTime, String sPattern, Locale locale, TimeZone tz) { return format(new Date(lTime), sPattern, locale, tz); }
	public static String formatInTimeZone(Date date, String sPattern, Locale locale, TimeZone tz) { return format(date, sPattern, locale, tz); }
	public static String formatInTimeZone(long lTime, String sPattern, Locale locale, TimeZone tz) { return format(new Date(lTime), sPattern, locale, tz); }
	public static String formatInDefaultZone(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String formatInDefaultZone(long lTime, String sPattern, Locale locale) { return format(new Date(lTime), sPattern, locale); }
	public static String formatWithLocale(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String formatLocalizedDate(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String formatLocalized(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String formatLocalDate(Date date, String sPattern, Locale locale) { return format(date, sPattern, locale); }
	public static String dateToString(Date date, String sPattern) { return format(date, sPattern); }
	public static String toDateString(Date date, String sPattern) { return format(date, sPattern); }

	/** A time as yyyyMMddHHmmssSSS, as used for session ids and time stamped names. */
	public static String formatTime(long lTime) {
		return format(new Date(lTime), TIMESTAMP_PATTERN);
	}

	public static String formatTime(long lTime, TimeZone tz) { return format(new Date(lTime), TIMESTAMP_PATTERN, tz); }
	public static String formatTime(Date date) { return format(date, TIMESTAMP_PATTERN); }
	public static String formatTimestamp(long lTime) { return formatTime(lTime); }
	public static String formatFileTime(long lTime) { return format(new Date(lTime), JOB_NAME_PATTERN); }

	/** A number of seconds as {hours, minutes, seconds}. */
	public static int[] toHoursMinutesSeconds(long lSeconds) {
		return new int[] { (int) (lSeconds / 3600), (int) (lSeconds / 60 % 60), (int) (lSeconds % 60) };
	}

	/** A duration in milliseconds as {hours, minutes, seconds}. */
	public static int[] splitDuration(long lMillis) {
		return toHoursMinutesSeconds(lMillis / 1000);
	}

	/** A time as a job name (yyyy-MM-dd-HH-mm-ss) in the given time zone. */
	public static String formatJobName(long lTime, TimeZone tz) {
		return format(new Date(lTime), JOB_NAME_PATTERN, Locale.US, tz);
	}

	public static String formatJobName(long lTime, String sTimeZone) { return formatJobName(lTime, getTimeZone(sTimeZone)); }

	// ------------------------------------------------------------------ parsing

	/**
	 * Parses s in the pattern, the locale and the time zone. As SimpleDateFormat.parse(String), the
	 * date is read from the start of s and any text after it is ignored (a job name read as
	 * yyyy-MM-dd gives its day). A null or unparsable s gives null.
	 */
	public static Date parse(String s, String sPattern, Locale locale, TimeZone tz) {
		if (s == null || sPattern == null)
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat(sPattern, locale == null ? Locale.getDefault() : locale);
		sdf.setTimeZone(tz == null ? TimeZone.getDefault() : tz);
		sdf.setLenient(false);
		java.text.ParsePosition pos = new java.text.ParsePosition(0);
		Date date = sdf.parse(s.trim(), pos);
		return date;
	}

	public static Date parse(String s, String sPattern) { return parse(s, sPattern, Locale.getDefault(), TimeZone.getDefault()); }
	public static Date parse(String s, String sPattern, Locale locale) { return parse(s, sPattern, locale, TimeZone.getDefault()); }
	public static Date parse(String s, String sPattern, TimeZone tz) { return parse(s, sPattern, Locale.getDefault(), tz); }
	public static Date parseDate(String s, String sPattern) { return parse(s, sPattern); }
	public static Date parseDate(String s, String sPattern, Locale locale) { return parse(s, sPattern, locale); }
	public static Date parseDate(String s, String sPattern, TimeZone tz) { return parse(s, sPattern, tz); }
	public static Date parseDate(String s, String sPattern, Locale locale, TimeZone tz) { return parse(s, sPattern, locale, tz); }
	public static Date parseDateInZone(String s, String sPattern, Locale locale, TimeZone tz) { return parse(s, sPattern, locale, tz); }
	public static Date stringToDate(String s, String sPattern) { return parse(s, sPattern); }
	public static Date stringToDate(String s, String sPattern, Locale locale, TimeZone tz) { return parse(s, sPattern, locale, tz); }
	public static Date toDate(String s, String sPattern) { return parse(s, sPattern); }
	public static Date parseWithLocale(String s, String sPattern, Locale locale) { return parse(s, sPattern, locale); }
	public static Date convertDate(String s, String sPattern, Locale locale) { return parse(s, sPattern, locale); }

	/** s read as a time in milliseconds, or as yyyyMMddHHmmssSSS, yyyy-MM-dd-HH-mm-ss or yyyy-MM-dd. */
	public static Date parseDate(String s, Locale locale, TimeZone tz) {
		if (s == null)
			return null;
		String sTrim = s.trim();
		if (sTrim.matches("\\d{1,16}"))
			return new Date(Long.parseLong(sTrim));
		for (String sPattern : new String[] { TIMESTAMP_PATTERN, JOB_NAME_PATTERN, DATE_PATTERN }) {
			Date date = parse(sTrim, sPattern, locale, tz);
			if (date != null)
				return date;
		}
		return null;
	}

	public static Date toDate(long lTime) { return new Date(lTime); }

	// ------------------------------------------------------------------ time zones

	/**
	 * The time zone of an id as the settings keep it: a Java id ("Asia/Hong_Kong"), "GMT+08:00",
	 * or an offset from GMT in hours ("8", "+5.5", "-3:30"). A null, empty or unknown id gives
	 * the default time zone.
	 */
	public static TimeZone getTimeZone(String sTimeZone) {
		if (sTimeZone == null || sTimeZone.trim().length() == 0)
			return TimeZone.getDefault();
		String s = sTimeZone.trim();
		if (s.matches("[+-]?\\d{1,2}(\\.\\d+)?")) {
			double dHours = Double.parseDouble(s);
			return getOffsetTimeZone((int) Math.round(dHours * 60) * 60 * 1000);
		}
		if (s.matches("[+-]?\\d{1,2}:\\d{2}"))
			s = "GMT" + (s.startsWith("+") || s.startsWith("-") ? s : "+" + s);
		TimeZone tz = TimeZone.getTimeZone(s);
		if ("GMT".equals(tz.getID()) && !s.equalsIgnoreCase("GMT") && !s.equalsIgnoreCase("UTC") && !s.startsWith("GMT"))
			return TimeZone.getDefault();
		return tz;
	}

	/** The time zone of a raw offset from GMT in milliseconds, named GMT+hh:mm. */
	public static TimeZone getOffsetTimeZone(int iRawOffset) {
		int iMinutes = Math.abs(iRawOffset) / 60000;
		String sId = String.format("GMT%s%02d:%02d", iRawOffset < 0 ? "-" : "+", iMinutes / 60, iMinutes % 60);
		return TimeZone.getTimeZone(sId);
	}

	public static TimeZone parseTimeZone(String sTimeZone) { return getTimeZone(sTimeZone); }

	/**
	 * The v7 user's form of a stored time zone that is not a whole number (obs.core.cxp.User.
	 * getValidTimezone; the v7 copy names it DateParser.parseTimeZone(s, 1)): the ID of the time
	 * zone (see getTimeZone). The callers all pass 1 for the second argument and no file shows
	 * another value, so it does not change the result.
	 */
	public static String getTimezone(String sTimeZone, int iForm) { return getTimeZoneId(getTimeZone(sTimeZone)); }

	public static String parseTimeZone(String sTimeZone, int iForm) { return getTimezone(sTimeZone, iForm); }

	/** The id of the time zone, e.g. "Asia/Hong_Kong". */
	public static String getTimeZoneId(TimeZone tz) {
		return (tz == null ? TimeZone.getDefault() : tz).getID();
	}

	/** The display name of the time zone in the default locale, e.g. "Hong Kong Time". */
	public static String getTimeZoneName(TimeZone tz) {
		return (tz == null ? TimeZone.getDefault() : tz).getDisplayName();
	}

	/**
	 * The time zones the client's profile page offers, west to east: one per whole-hour standard
	 * offset that a java.time region zone has now, the id being the hours from GMT (the form
	 * {@link #getTimeZone(String)} reads back: 8 = GMT+08:00) and the name GMT+hh:mm.
	 */
	public static java.util.List<TimeZoneInfo> getTimeZoneList() {
		java.time.Instant now = java.time.Instant.now();
		java.util.TreeSet<Integer> hours = new java.util.TreeSet<Integer>();
		for (String sZoneId : java.time.ZoneId.getAvailableZoneIds()) {
			int iSeconds = java.time.ZoneId.of(sZoneId).getRules().getStandardOffset(now).getTotalSeconds();
			if (iSeconds % 3600 == 0)
				hours.add(iSeconds / 3600);
		}
		java.util.List<TimeZoneInfo> list = new java.util.ArrayList<TimeZoneInfo>(hours.size());
		for (Integer iHours : hours)
			list.add(new TimeZoneInfo(iHours, getOffsetTimeZone(iHours * 3600 * 1000).getID()));
		return list;
	}

	/** The time zone as GMT+hh:mm of its offset now, daylight saving included. */
	public static String formatTimeZone(TimeZone tz) {
		if (tz == null)
			tz = TimeZone.getDefault();
		int iOffset = tz.getOffset(System.currentTimeMillis());
		return getOffsetTimeZone(iOffset).getID();
	}

	// ------------------------------------------------------------------ date patterns of the languages

	/**
	 * The date pattern of a language code ("en", "zh_TW", ...), from the short date format of
	 * its locale, with a four digit year. A pattern (text with 'y' and 'd' in it) is returned as
	 * it is.
	 */
	public static String getDatePattern(String sLanguage) {
		if (sLanguage != null && sLanguage.indexOf('y') >= 0 && sLanguage.indexOf('d') >= 0)
			return sLanguage;
		Locale locale = toLocale(sLanguage);
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
		String sPattern = df instanceof SimpleDateFormat ? ((SimpleDateFormat) df).toPattern() : DATE_PATTERN;
		if (!sPattern.contains("yyyy"))
			sPattern = sPattern.replaceAll("y+", "yyyy");
		return sPattern;
	}

	public static String getDatePattern(Locale locale) { return getDatePattern(locale == null ? null : locale.toString()); }
	public static String getDateFormat(String sLanguage) { return getDatePattern(sLanguage); }
	public static String getDateFormat(Locale locale) { return getDatePattern(locale); }
	public static String toDatePattern(String sLanguage) { return getDatePattern(sLanguage); }

	/**
	 * The date and time pattern of a language code (or a date pattern): the date pattern, then
	 * the time as HH:mm, with ":ss" when bSeconds is set; b24Hour false gives hh:mm a.
	 */
	public static String getDateTimePattern(String sLanguage, boolean bSeconds, boolean b24Hour) {
		return getDatePattern(sLanguage) + " " + (b24Hour ? "HH:mm" : "hh:mm") + (bSeconds ? ":ss" : "") + (b24Hour ? "" : " a");
	}

	/** As {@link #getDateTimePattern(String, boolean, boolean)}; bTimeZone adds the zone, " (z)". */
	public static String getDateTimePattern(String sLanguage, boolean bSeconds, boolean b24Hour, boolean bTimeZone) {
		return getDateTimePattern(sLanguage, bSeconds, b24Hour) + (bTimeZone ? " (z)" : "");
	}

	public static String getDateTimePattern(Locale locale, boolean bSeconds, boolean b24Hour) { return getDateTimePattern(locale == null ? null : locale.toString(), bSeconds, b24Hour); }
	public static String getDateTimeFormat(String sLanguage, boolean bSeconds, boolean b24Hour) { return getDateTimePattern(sLanguage, bSeconds, b24Hour); }
	public static String getDateTimeFormat(Locale locale, boolean bSeconds, boolean b24Hour) { return getDateTimePattern(locale, bSeconds, b24Hour); }
	public static String getDateTimeFormat(String sLanguage, boolean bSeconds, boolean b24Hour, boolean bTimeZone) { return getDateTimePattern(sLanguage, bSeconds, b24Hour, bTimeZone); }
	public static String getDateTimeFormat(String sLanguage) { return getDateTimePattern(sLanguage, true, true); }
	public static String getDateTimePattern(String sLanguage) { return getDateTimePattern(sLanguage, true, true); }
	public static String getDateFormat(String sLanguage, boolean bSeconds, boolean b24Hour) { return getDateTimePattern(sLanguage, bSeconds, b24Hour); }
	public static String getFormatPattern(String sLanguage, boolean bSeconds, boolean b24Hour) { return getDateTimePattern(sLanguage, bSeconds, b24Hour); }
	public static String getShortDateTimePattern(String sLanguage, boolean bSeconds, boolean b24Hour) { return getDateTimePattern(sLanguage, bSeconds, b24Hour); }
	public static String getLongDateTimePattern(String sLanguage, boolean bSeconds, boolean b24Hour, boolean bTimeZone) { return getDateTimePattern(sLanguage, bSeconds, b24Hour, bTimeZone); }
	public static String getDetailedDateTimePattern(String sLanguage, boolean bSeconds, boolean b24Hour, boolean bTimeZone) { return getDateTimePattern(sLanguage, bSeconds, b24Hour, bTimeZone); }

	/** The time pattern that goes with the date patterns: HH:mm:ss. */
	public static String getTimePattern(String sLanguage) { return "HH:mm:ss"; }
	public static String getTimeFormat(String sLanguage) { return getTimePattern(sLanguage); }

	private static Locale toLocale(String sLanguage) {
		if (sLanguage == null || sLanguage.length() == 0)
			return Locale.getDefault();
		String[] aParts = sLanguage.replace('-', '_').split("_");
		return aParts.length > 1 ? Locale.of(aParts[0], aParts[1]) : Locale.of(aParts[0]);
	}

	// ------------------------------------------------------------------ calendars

	/** A calendar of the current time in the default time zone. */
	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

	public static Calendar getCurrentCalendar() { return getCalendar(); }
	public static Calendar newCalendar() { return getCalendar(); }

	/** A calendar at the start of the day (month 1 to 12). */
	public static Calendar getCalendar(int iYear, int iMonth, int iDay) {
		Calendar cal = new GregorianCalendar(iYear, iMonth - 1, iDay);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	public static Calendar toCalendar(int iYear, int iMonth, int iDay) { return getCalendar(iYear, iMonth, iDay); }
	public static Calendar createCalendar(int iYear, int iMonth, int iDay) { return getCalendar(iYear, iMonth, iDay); }
	public static Calendar getCalendarByDate(int iYear, int iMonth, int iDay) { return getCalendar(iYear, iMonth, iDay); }

	/** The calendar of the day, or null when the day does not exist (30 February). */
	public static Calendar getExactDate(int iYear, int iMonth, int iDay) {
		return isValidDate(iYear, iMonth, iDay) ? getCalendar(iYear, iMonth, iDay) : null;
	}

	/** The number of days of a month (1 to 12) of a year. */
	public static int getDaysInMonth(int iMonth, int iYear) {
		return new GregorianCalendar(iYear, iMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** True when the day exists in the month (1 to 12) of the year. */
	public static boolean isValidDate(int iYear, int iMonth, int iDay) {
		return iMonth >= 1 && iMonth <= 12 && iDay >= 1 && iDay <= getDaysInMonth(iMonth, iYear);
	}

	/** The month (1 to 12) of the iMonthInQuarter-th month (1 to 3) of a quarter (1 to 4). */
	public static int getQuarterMonth(int iQuarter, int iMonthInQuarter) {
		return (iQuarter - 1) * 3 + iMonthInQuarter;
	}

	/**
	 * The calendar of a day of a month (1 to 12). A day past the end of the month (31 in April)
	 * gives the last day of the month; a day of 0 or less counts back from the end, so -1 is the
	 * day before the last.
	 */
	public static Calendar getMonthDay(int iYear, int iMonth, int iDay) {
		int iDays = getDaysInMonth(iMonth, iYear);
		int iActual = iDay > 0 ? Math.min(iDay, iDays) : Math.max(1, iDays + iDay);
		return getCalendar(iYear, iMonth, iActual);
	}

	public static Calendar getDayInMonth(int iYear, int iMonth, int iDay) { return getMonthDay(iYear, iMonth, iDay); }
	public static Calendar getDayInMonth(int iYear, int iMonth, int iDayOfWeek, int iWeek) { return toWeekOfMonthCalendar(iYear, iMonth, iDayOfWeek, iWeek); }
	public static Calendar createCalendar(int iYear, int iMonth, int iWeek, int iDayOfWeek) { return toWeekOfMonthCalendar(iYear, iMonth, iDayOfWeek, iWeek); }
	public static Calendar getWeekdayCalendar(int iYear, int iMonth, int iWeek, int iDayOfWeek) { return toWeekOfMonthCalendar(iYear, iMonth, iDayOfWeek, iWeek); }
	public static Calendar getWeekdayInMonth(int iYear, int iWeek, int iMonth, int iDayOfWeek) { return toWeekOfMonthCalendar(iYear, iMonth, iDayOfWeek, iWeek); }

	/** {@link #getMonthDay(int, int, int)} moved by iOffset days. */
	public static Calendar getMonthDayOffset(int iYear, int iMonth, int iDay, int iOffset) {
		Calendar cal = getMonthDay(iYear, iMonth, iDay);
		cal.add(Calendar.DAY_OF_MONTH, iOffset);
		return cal;
	}

	/**
	 * The calendar of the iWeek-th (1 to 5; 5 or more is the last) iDayOfWeek (Calendar.SUNDAY to
	 * Calendar.SATURDAY) of a month (1 to 12).
	 */
	public static Calendar toWeekOfMonthCalendar(int iYear, int iMonth, int iDayOfWeek, int iWeek) {
		Calendar cal = getCalendar(iYear, iMonth, 1);
		int iShift = (iDayOfWeek - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7;
		cal.add(Calendar.DAY_OF_MONTH, iShift + 7 * (Math.max(1, iWeek) - 1));
		while (cal.get(Calendar.MONTH) != iMonth - 1)
			cal.add(Calendar.DAY_OF_MONTH, -7);
		return cal;
	}

	public static Calendar getCalendarByWeekOfMonth(int iYear, int iMonth, int iDayOfWeek, int iWeek) { return toWeekOfMonthCalendar(iYear, iMonth, iDayOfWeek, iWeek); }
	public static Calendar getWeekOfMonthDate(int iYear, int iMonth, int iWeek, int iDayOfWeek) { return toWeekOfMonthCalendar(iYear, iMonth, iDayOfWeek, iWeek); }

	/** The calendar of a day of week (Calendar.SUNDAY to Calendar.SATURDAY) in a week of a year. */
	public static Calendar getCalendarByWeekOfYear(int iYear, int iWeekOfYear, int iDayOfWeek) {
		Calendar cal = getCalendar(iYear, 1, 1);
		cal.set(Calendar.WEEK_OF_YEAR, iWeekOfYear);
		cal.set(Calendar.DAY_OF_WEEK, iDayOfWeek);
		cal.getTimeInMillis();
		return cal;
	}

	public static Calendar createWeekOfYearCalendar(int iYear, int iWeekOfYear, int iDayOfWeek) { return getCalendarByWeekOfYear(iYear, iWeekOfYear, iDayOfWeek); }
	public static Calendar getWeekOfYearDate(int iYear, int iWeekOfYear, int iDayOfWeek) { return getCalendarByWeekOfYear(iYear, iWeekOfYear, iDayOfWeek); }

	/** The date at 00:00:00.000 of its day, in the default time zone. */
	public static Date toDateOnly(Date date) {
		if (date == null)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date normalize(Date date) { return toDateOnly(date); }
	public static Date normalizeDate(Date date) { return toDateOnly(date); }
	public static long normalize(long lTime) { return toDateOnly(new Date(lTime)).getTime(); }
	public static long toDayStart(long lTime) { return normalize(lTime); }

	/** The last millisecond (23:59:59.999) of the day of lTime, in the default time zone. */
	public static long getEndOfDay(long lTime) {
		return toDateOnly(new Date(lTime)).getTime() + 24L * 60 * 60 * 1000 - 1;
	}
}

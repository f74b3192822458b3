// Written for this build: the date formats the client screens show dates with, from AppConfig's date settings; members taken from its callers.
package com.ixdaria.cloudbacko;

import java.util.Date;
import java.util.TimeZone;

import com.ixdaria.afc.util.DateUtil;

/**
 * Hands the screens the {@link DateFormatSettings} to show dates with, made from the user's date
 * settings ({@link AppConfig#getDateSettings()}) in the machine's time zone. The callers name
 * the same settings several ways: the full date and time (the default), the date alone, the time
 * alone, and the date and time with seconds (for logs).
 */
public final class DateTimeFormatProvider
{
	private DateTimeFormatProvider()
	{
	}

	private static DateSettings base()
	{
		return AppConfig.getDateSettings();
	}

	/** Date and time, as the user set them. */
	public static DateFormatSettings getDefaultSettings()
	{
		return new DateFormatSettings(base());
	}

	public static DateFormatSettings getDateTimeFormat()
	{
		return getDefaultSettings();
	}

	public static DateFormatSettings getDateFormatSettings()
	{
		return getDefaultSettings();
	}

	public static DateFormatSettings getCurrentFormat()
	{
		return getDefaultSettings();
	}

	public static DateFormatSettings getFormatSettings()
	{
		return getDefaultSettings();
	}

	public static DateFormatSettings getTimeFormat()
	{
		return getDefaultSettings();
	}

	/** Date and time of a task (start or end of a job). */
	public static DateFormatSettings getTaskSettings()
	{
		return getDefaultSettings();
	}

	public static DateFormatSettings getTaskFormatSettings()
	{
		return getDefaultSettings();
	}

	/**
	 * Date and time; with seconds set the time shows seconds too (log and utility tables list
	 * entries a few seconds apart).
	 */
	public static DateFormatSettings getSettings(boolean withSeconds)
	{
		DateSettings s = base();
		String time = s.getTimePattern();
		if (withSeconds && time != null && time.indexOf('s') < 0)
		{
			int m = time.lastIndexOf('m');
			time = m < 0 ? time : time.substring(0, m + 1) + ":ss" + time.substring(m + 1);
		}
		return new DateFormatSettings(s.getDatePattern(), time, s.getLocale(), null);
	}

	public static DateFormatSettings getFormat(boolean withSeconds)
	{
		return getSettings(withSeconds);
	}

	/** The date alone. */
	public static DateFormatSettings getDateFormat()
	{
		DateSettings s = base();
		return new DateFormatSettings(s.getDatePattern(), "", s.getLocale(), null);
	}

	/**
	 * The date alone: the day a same-day period is on, shown before the period's two times.
	 */
	public static DateFormatSettings getTimeSettings()
	{
		return getDateFormat();
	}

	/** The time alone: the two ends of a period within one day. */
	public static DateFormatSettings getRangeSettings()
	{
		DateSettings s = base();
		return new DateFormatSettings("", s.getTimePattern(), s.getLocale(), null);
	}

	/** A date and time in the user's format, shown in the given time zone (the machine's if null). */
	public static String format(Date date, TimeZone timeZone)
	{
		if (date == null)
		{
			return "";
		}
		DateSettings s = base();
		return DateUtil.format(date, new DateFormatSettings(s).getPattern(), s.getLocale(),
				timeZone != null ? timeZone : TimeZone.getDefault());
	}
}

package com.ixdaria.cloudbacko;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * How dates and times are shown: a date pattern and a time pattern (as for SimpleDateFormat) and
 * the locale for month and day names.
 */
public class DateSettings
{
	private final String datePattern;
	private final String timePattern;
	private final Locale locale;

	public DateSettings(String datePattern, String timePattern, Locale locale)
	{
		this.datePattern = datePattern;
		this.timePattern = timePattern;
		this.locale = locale != null ? locale : Locale.getDefault(Locale.Category.FORMAT);
	}

	/**
	 * The patterns the given locale uses for a medium date and a short time.
	 */
	public static DateSettings forLocale(Locale locale)
	{
		Locale l = locale != null ? locale : Locale.getDefault(Locale.Category.FORMAT);
		String date = "yyyy-MM-dd";
		String time = "HH:mm";
		DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, l);
		if (df instanceof SimpleDateFormat)
		{
			date = ((SimpleDateFormat) df).toPattern();
		}
		DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, l);
		if (tf instanceof SimpleDateFormat)
		{
			time = ((SimpleDateFormat) tf).toPattern();
		}
		return new DateSettings(date, time, l);
	}

	public String getDateFormat()
	{
		return datePattern;
	}

	public String getDatePattern()
	{
		return datePattern;
	}

	public String getTimeFormat()
	{
		return timePattern;
	}

	public String getTimePattern()
	{
		return timePattern;
	}

	/** Date and time pattern together, e.g. "yyyy-MM-dd HH:mm". */
	public String getFormat()
	{
		return datePattern + " " + timePattern;
	}

	public String getPattern()
	{
		return getFormat();
	}

	public Locale getLocale()
	{
		return locale;
	}

	/** Whether times are shown on a 24-hour clock (no AM/PM marker in the time pattern). */
	public boolean is24HourFormat()
	{
		return timePattern == null || timePattern.indexOf('a') < 0;
	}

	@Override
	public String toString()
	{
		return getFormat() + " [" + locale + "]";
	}
}

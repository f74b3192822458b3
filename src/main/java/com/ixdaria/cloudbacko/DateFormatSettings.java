// Written for this build: the date settings the screens format with, plus the time zone; members taken from its callers.
package com.ixdaria.cloudbacko;

import java.util.Locale;
import java.util.TimeZone;

/**
 * A date pattern, a time pattern, the locale and the time zone a screen shows dates in. Either
 * pattern may be empty, for a date alone or a time alone; {@link #getPattern()} joins those set.
 */
public class DateFormatSettings extends DateSettings
{
	private final TimeZone timeZone;

	public DateFormatSettings(String datePattern, String timePattern, Locale locale, TimeZone timeZone)
	{
		super(datePattern == null ? "" : datePattern, timePattern == null ? "" : timePattern, locale);
		this.timeZone = timeZone != null ? timeZone : TimeZone.getDefault();
	}

	/** The same patterns and locale as the given settings, in the machine's time zone. */
	public DateFormatSettings(DateSettings settings)
	{
		this(settings.getDatePattern(), settings.getTimePattern(), settings.getLocale(), null);
	}

	/** The date and time patterns joined by a space, leaving out one that is empty. */
	@Override
	public String getFormat()
	{
		String date = getDatePattern();
		String time = getTimePattern();
		if (date.isEmpty())
		{
			return time;
		}
		return time.isEmpty() ? date : date + " " + time;
	}

	public TimeZone getTimeZone()
	{
		return timeZone;
	}
}

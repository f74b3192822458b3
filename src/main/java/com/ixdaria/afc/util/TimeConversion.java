// Written for this build: in no file; members as the 007 JSON API's schedule and job calls use them (AddSchedule, UpdateSchedule, UpdateJob).
package com.ixdaria.afc.util;

/**
 * A time of day on one clock and its form on the other: mode 1 takes an hour of a 12-hour clock
 * (1-12) with its period ("AM"/"PM", the periods the web console offers), mode 0 an hour of a
 * 24-hour clock (0-23). getConvertedTime gives the time on the other clock, to12Hour the time on
 * the 12-hour clock.
 */
public class TimeConversion
{
	public static final String AM = "AM";
	public static final String PM = "PM";

	private final int hour;
	private final int minute;
	private final String period;
	private final int mode;

	/** A time of a 24-hour clock. */
	public TimeConversion(int hour, int minute)
	{
		this(hour, minute, "", 0);
	}

	/** mode 1: hour on a 12-hour clock with its period; mode 0: hour on a 24-hour clock (period ignored). */
	public TimeConversion(int hour, int minute, String period, int mode)
	{
		this.hour = hour;
		this.minute = minute;
		this.period = period != null ? period : "";
		this.mode = mode;
	}

	public int getHour()
	{
		return hour;
	}

	public int getMinute()
	{
		return minute;
	}

	/** "AM" or "PM" on the 12-hour clock, "" on the 24-hour clock. */
	public String getPeriod()
	{
		return period;
	}

	/** Minute 0-59; hour 1-12 with a period AM or PM (mode 1), else hour 0-23. */
	public boolean isValid()
	{
		if (minute < 0 || minute > 59)
		{
			return false;
		}
		if (mode == 1)
		{
			return hour >= 1 && hour <= 12 && (AM.equalsIgnoreCase(period) || PM.equalsIgnoreCase(period));
		}
		return hour >= 0 && hour <= 23;
	}

	/** The same time on the other clock: a 12-hour time on the 24-hour clock (12 AM = 0, 12 PM = 12), a 24-hour time on the 12-hour clock. */
	public TimeConversion getConvertedTime()
	{
		if (mode == 1)
		{
			int h = hour % 12 + (PM.equalsIgnoreCase(period) ? 12 : 0);
			return new TimeConversion(h, minute, "", 0);
		}
		return to12Hour();
	}

	/** The same time on the 12-hour clock (0 = 12 AM, 13 = 1 PM). */
	public TimeConversion to12Hour()
	{
		if (mode == 1)
		{
			return this;
		}
		int h = hour % 12 == 0 ? 12 : hour % 12;
		return new TimeConversion(h, minute, hour >= 12 ? PM : AM, 1);
	}
}

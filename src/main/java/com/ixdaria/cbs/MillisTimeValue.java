package com.ixdaria.cbs;

import java.util.Calendar;
import java.util.Date;

/**
 * A point in time held as a Calendar in the codec's time zone. getValue gives the milliseconds
 * since the FILETIME epoch (1601-01-01 00:00) of the codec; TimeValue scales that by 10000 to its
 * stored units.
 */
public class MillisTimeValue extends TimeValue2
{
	private final EndianCodec codec;
	private final Calendar calendar;

	/**
	 * Holds the calendar itself, not a copy.
	 */
	public MillisTimeValue(EndianCodec codec, Calendar calendar)
	{
		this.codec = codec;
		this.calendar = calendar;
	}

	private static long epochMillis(EndianCodec codec)
	{
		Calendar epoch = codec.newFileTimeCalendar();
		epoch.set(Calendar.MILLISECOND, 0);
		return epoch.getTimeInMillis();
	}

	/**
	 * Builds the time from milliseconds counted from the codec's 1601 epoch.
	 */
	public static MillisTimeValue fromMillis(EndianCodec codec, long millis)
	{
		Calendar calendar = codec.newCalendar();
		calendar.setTimeInMillis(millis + epochMillis(codec));

		return new MillisTimeValue(codec, calendar);
	}

	@Override
	public long getValue()
	{
		return calendar.getTimeInMillis() - epochMillis(codec);
	}

	public Date getDate()
	{
		return calendar.getTime();
	}

	/**
	 * The copy shares the Calendar object with this one.
	 */
	@Override
	public TimeValue2 copy()
	{
		return new MillisTimeValue(codec, calendar);
	}

	@Override
	public String toString()
	{
		return calendar.getTime().toString();
	}
}

package com.ixdaria.cbs;

import java.util.Calendar;
import java.util.Date;

/**
 * A point in time held as a Calendar in the codec's time zone, stepped field by field while
 * recurrence patterns are worked out. The int arguments are java.util.Calendar field numbers:
 * readBits gets a field, readValue gets its actual maximum, writeBits adds to it and writeValue sets
 * it. toMillis and getValue give the milliseconds since the FILETIME epoch (1601-01-01 00:00) of
 * the codec; TimeValue scales that by 10000 to its stored units.
 */
public class BitBuffer extends TimeValue2
{
	private final EndianCodec codec;
	private final Calendar calendar;

	/**
	 * Holds the calendar itself, so writes through this buffer change the caller's calendar too.
	 */
	public BitBuffer(EndianCodec codec, Calendar calendar)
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
	public static BitBuffer fromMillis(EndianCodec codec, long millis)
	{
		Calendar calendar = codec.newCalendar();
		calendar.setTimeInMillis(millis + epochMillis(codec));

		return new BitBuffer(codec, calendar);
	}

	public int readBits(int field)
	{
		return calendar.get(field);
	}

	public int readValue(int field)
	{
		return calendar.getActualMaximum(field);
	}

	public void writeBits(int field, int amount)
	{
		calendar.add(field, amount);
	}

	public void writeValue(int field, int value)
	{
		calendar.set(field, value);
	}

	public long toMillis()
	{
		return calendar.getTimeInMillis() - epochMillis(codec);
	}

	@Override
	public long getValue()
	{
		return toMillis();
	}

	public Date getDate()
	{
		return calendar.getTime();
	}

	/**
	 * A buffer over a clone of the calendar, so stepping the copy leaves this one as it is.
	 */
	@Override
	public BitBuffer copy()
	{
		return new BitBuffer(codec, (Calendar) calendar.clone());
	}

	@Override
	public String toString()
	{
		return calendar.getTime().toString();
	}
}

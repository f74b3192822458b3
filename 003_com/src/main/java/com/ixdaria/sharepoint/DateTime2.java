/*
 * Pairs a Calendar with the DataReader whose time zone it uses. fromFileTime builds one from
 * milliseconds counted from 1601, and copy, copyTime and clone each give an independent copy.
 */
package com.ixdaria.sharepoint;

import java.util.Calendar;

public class DateTime2 extends DateBase
{
	private DataReader reader;
	
	private Calendar calendar;

	public DateTime2(DataReader reader, Calendar calendar)
	{
		this.reader = reader;
		this.calendar = calendar;
	}
	
	public DateTime2 copy()
	{
		// The copy gets its own Calendar, so changing one does not change the other.
		return new DateTime2(this.reader, (Calendar) this.calendar.clone());
	}
	
	@Override
	public String toString()
    {
		// Date.toString formats in the JVM's default time zone, not in the Calendar's zone.
		return calendar.getTime().toString();
    }
	
	public static DateTime2 fromFileTime(DataReader reader, long value)
	{
		Calendar pCalendar = reader.getCalendar();
		// The epoch's own millisecond count is added to value; for example, value 0 gives 1
		// January 1601 in the reader's zone.
		pCalendar.setTimeInMillis(value + toMillis(reader.getEpochCalendar()));
		return new DateTime2(reader, pCalendar);
	}
		
	@Override
	public DateBase copyTime() 
	{
		return copy();
	}

	@Override
	public Object clone()
	{
		return copy();
	}
}

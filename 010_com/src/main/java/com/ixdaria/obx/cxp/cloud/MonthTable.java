/*
 * Builds one Day object for each day of a given month and year in a time zone, and picks a day by
 * a name from DAY_NAMES and an ordinal from ORDINAL_NAMES, such as "Second" with "Tuesday".
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.DateParser;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MonthTable
{
	public static final String[] DAY_NAMES = { "Day", "Weekday", "Weekend", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	public static final String[] ORDINAL_NAMES = { "First", "Second", "Third", "Fourth", "Last" };

	private int mMonth;
	
	private int mYear;
	
	private MonthTable$Day[] mDays;
	
	public MonthTable(int month, int year, TimeZone tz)
	{
		mMonth = month;
		mYear = year;
		
		buildDays(tz);
	}
	
	public void buildDays(TimeZone tz)
	{
		// The stored month is passed plus one, so a stored 0 reaches DateParser as 1.
		int monthDays = DateParser.getDaysInMonth(mMonth + 1, mYear);
		mDays = new MonthTable$Day[monthDays];
		
		for (int i = 0; i < monthDays; i++)
		{
			MonthTable$Day d = new MonthTable$Day(this, i + 1, mMonth, mYear, tz);
			mDays[i] = d;
		}
	}
	
	public MonthTable$Day findDay(String dayName, String ordinal)
	{
		List<MonthTable$Day> results = new ArrayList<MonthTable$Day>(4);
		
		for (int i = 0; mDays != null && i < mDays.length; i++)
		{
			MonthTable$Day d = mDays[i];
			if (d.matches(dayName))
				results.add(d);
		}
		
		// Each ordinal needs enough matches: with five matches "Fourth" gives the fourth and
		// "Last" the fifth; an unknown ordinal or too few matches ends in null.
		if ("First".equals(ordinal) && results.size() >= 1)
			return results.get(0);
		else if ("Second".equals(ordinal) && results.size() >= 2)
			return results.get(1);
		else if ("Third".equals(ordinal) && results.size() >= 3)
			return results.get(2);
		else if ("Fourth".equals(ordinal) && results.size() >= 4)
			return results.get(3);
		else if ("Last".equals(ordinal) && results.size() >= 1)
			return results.get(results.size() - 1);
		
		return null;
	}
	
	public long getDayValue(String dayName, String ordinal)
	{
		MonthTable$Day d = findDay(dayName, ordinal);
		if (d != null)
			return d.getValue();
		return -1;
	}
	
	public MonthTable$Day getLastDay()
	{
		// Needs at least one built day; an empty array would throw here.
		return mDays[mDays.length - 1];
	}
}

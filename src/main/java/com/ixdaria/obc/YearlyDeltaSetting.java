// Written for this build: the yearly in-file delta plan of a backup set; members taken from its callers (JAdvancedDeltaTypePanel).
package com.ixdaria.obc;

/**
 * The delta type to run in each month (by java.util.Calendar month, JANUARY = 0): "F" full,
 * "D" differential, "I" incremental, null where the month has none; and the day of the month it
 * runs on, given as a day number or as a week of the month and a day of the week (as
 * JMonthlyDayPanel sets them).
 */
public class YearlyDeltaSetting
{
	private final String[] monthTypes = new String[12];

	private int dayOfMonth;

	private String weekOfMonth;

	private String dayOfWeek;

	public String getMonthType(int month)
	{
		return monthTypes[month];
	}

	public void setMonthType(int month, String type)
	{
		monthTypes[month] = type;
	}

	public int getDayOfMonth()
	{
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth)
	{
		this.dayOfMonth = dayOfMonth;
	}

	public String getWeekOfMonth()
	{
		return weekOfMonth;
	}

	public void setWeekOfMonth(String weekOfMonth)
	{
		this.weekOfMonth = weekOfMonth;
	}

	public String getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek)
	{
		this.dayOfWeek = dayOfWeek;
	}
}

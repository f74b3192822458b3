package com.ixdaria.sharepoint;

import java.util.Calendar;

/**
 * Maps weekdays to a zero-based index starting at Sunday and to java.util.Calendar day constants,
 * where Sunday is 1, so index is always javaDay minus 1.
 */
public enum FirstDayOfWeek
{
	Sunday(0, Calendar.SUNDAY),
	Monday(1, Calendar.MONDAY),
	Tuesday(2, Calendar.TUESDAY),
	Wednesday(3, Calendar.WEDNESDAY),
	Thursday(4, Calendar.THURSDAY),
	Friday(5, Calendar.FRIDAY),
	Saturday(6, Calendar.SATURDAY);

	private int index;
	private int javaDay;

	public static FirstDayOfWeek[] getValues()
	{
		return values().clone();
	}

	FirstDayOfWeek(int index, int javaDay)
	{
		this.index = index;
		this.javaDay = javaDay;
	}

	public int getIndex()
	{
		return index;
	}

	public int getJavaDay()
	{
		return javaDay;
	}

	/**
	 * Linear search by Calendar constant; a value outside 1 to 7 throws a RuntimeException instead
	 * of returning null.
	 */
	public static FirstDayOfWeek fromJavaDay(int value)
	{
		for (FirstDayOfWeek v : getValues())
			if (value == v.javaDay)
				return v;

		throw new RuntimeException("[FirstDOW.getInstance] Invalid Java DOW value. ");
	}
}

package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence;

import java.util.Calendar;

/**
 * Day of the week as a recurrence pattern stores it (MS-OXOCAL FirstDOW, Sunday = 0 to Saturday =
 * 6). The constants are in that order, so callers may map a Sunday-first day enum by ordinal.
 */
public enum FirstDOW
{
	Sunday(0x00000000, Calendar.SUNDAY), Monday(0x00000001, Calendar.MONDAY), Tuesday(0x00000002, Calendar.TUESDAY), Wednesday(0x00000003, Calendar.WEDNESDAY),
	Thursday(0x00000004, Calendar.THURSDAY), Friday(0x00000005, Calendar.FRIDAY), Saturday(0x00000006, Calendar.SATURDAY);

	private int iVal;

	private int javaDOW;

	FirstDOW(int iVal, int javaDOW)
	{
		this.iVal = iVal;
		this.javaDOW = javaDOW;
	}

	public int getValue()
	{
		return iVal;
	}

	/**
	 * The java.util.Calendar DAY_OF_WEEK value of this day.
	 */
	public int getJavaDOW()
	{
		return javaDOW;
	}

	/**
	 * The day for a java.util.Calendar DAY_OF_WEEK value, or null for a value outside 1 to 7.
	 */
	public static FirstDOW getInstance(int javaDOW)
	{
		for (FirstDOW dow : values())
		{
			if (dow.javaDOW == javaDOW)
				return dow;
		}
		return null;
	}
}

package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

/**
 * Which week of the month a MonthNth pattern falls in (MS-OXOCAL PatternTypeSpecific N: First = 1
 * to Fourth = 4, Last = 5). The constants follow that order, so a first-to-last week index enum
 * maps to them by ordinal.
 */
public enum WeekRecurPatternInfo$MonthNth$N
{
	First(0x00000001), Second(0x00000002), Third(0x00000003), Fourth(0x00000004), Last(0x00000005);

	int iVal;

	WeekRecurPatternInfo$MonthNth$N(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}
}

package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence;

/**
 * PatternType of a recurrence pattern (MS-OXOCAL RecurrencePattern structure).
 */
public enum RecurPatternType
{
	Day(0x0000), Week(0x0001), Month(0x0002), MonthNth(0x0003), MonthEnd(0x0004);

	private int iVal;

	RecurPatternType(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}
}

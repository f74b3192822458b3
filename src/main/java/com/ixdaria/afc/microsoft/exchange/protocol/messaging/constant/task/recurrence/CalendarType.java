package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence;

/**
 * CalendarType of a recurrence pattern (MS-OXOCAL RecurrencePattern structure); Default (0) means
 * the Gregorian calendar.
 */
public enum CalendarType
{
	Default(0x0000);

	private int iVal;

	CalendarType(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}
}

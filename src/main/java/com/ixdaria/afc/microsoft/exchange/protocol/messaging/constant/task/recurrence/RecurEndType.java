package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence;

/**
 * EndType of a recurrence pattern (MS-OXOCAL RecurrencePattern structure).
 */
public enum RecurEndType
{
	EndAfterDate(0x00002021), EndAfterOccurrences(0x00002022), NeverEnd(0x00002023);

	private int iVal;

	RecurEndType(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}
}

package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence;

/**
 * RecurFrequency of a recurrence pattern (MS-OXOCAL RecurrencePattern structure).
 */
public enum RecurFrequency
{
	Daily(0x200A), Weekly(0x200B), Monthly(0x200C), Yearly(0x200D);

	private int iVal;

	RecurFrequency(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}
}

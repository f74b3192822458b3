/*
 * Recurrence frequency codes as 16-bit values, consecutive from 0x200A for Daily to 0x200D for
 * Yearly.
 */
package com.ixdaria.sharepoint;

public enum RecurrenceFrequency
{
	Daily((short)0x200A),
	Weekly((short)0x200B),
	Monthly((short)0x200C),
	Yearly((short)0x200D);

	private short value;

	RecurrenceFrequency(short value)
	{
		this.value = value;
	}

	public short getValue()
	{
		return value;
	}
}

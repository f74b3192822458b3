/*
 * Codes for how a recurrence ends, consecutive hex values 0x2021 to 0x2023.
 */
package com.ixdaria.sharepoint;

public enum RecurrenceEnd
{
	EndAfterDate(0x2021),
	EndAfterOccurrences(0x2022),
	NeverEnd(0x2023);

	private int value;

	RecurrenceEnd(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

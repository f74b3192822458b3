/*
 * Recurrence pattern codes as 16-bit values; MonthEnd (4) is declared before MonthNth (3), so
 * declaration order is not numeric order.
 */
package com.ixdaria.sharepoint;

public enum RecurrencePattern
{
	Day((short)0x0000),
	Week((short)0x0001),
	Month((short)0x0002),
	MonthEnd((short)0x0004),
	MonthNth((short)0x0003),
	HjMonth((short)0xA),
	HjMonthNth((short)0xB),
	HjMonthEnd((short)0xC);

	private short value;

	RecurrencePattern(short value)
	{
		this.value = value;
	}

	public short getValue()
	{
		return value;
	}
}

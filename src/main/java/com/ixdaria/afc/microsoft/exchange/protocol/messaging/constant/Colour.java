package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidLidAppointmentColor values (MS-OXOCAL), the label colour of an appointment, as the flattened
 * sharepoint.LabelColor holds them.
 */
public enum Colour
{
	None(0), Red(1), Blue(2), Green(3), Grey(4), Orange(5), Cyan(6), Olive(7), Purple(8), Teal(9), Yellow(10);

	private int value;

	Colour(int value)
	{
		this.value = value;
	}

	public int getVal()
	{
		return value;
	}
}

package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidLidBusyStatus values (MS-OXOCAL), as the flattened sharepoint.FreeBusyStatus holds them.
 */
public enum BusyStatus
{
	Free(0), Tentative(1), Busy(2), OutOfOffice(3), WorkingElsewhere(4);

	private int value;

	BusyStatus(int value)
	{
		this.value = value;
	}

	public int getVal()
	{
		return value;
	}
}

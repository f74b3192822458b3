package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task;

/**
 * PidLidTaskAcceptanceState values (MS-OXOTASK), as the flattened sharepoint.ResponseStatus holds them.
 */
public enum TaskAcceptanceState
{
	NotAssigned(0), Unknown(1), Accepted(2), Rejected(3);

	private int value;

	TaskAcceptanceState(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

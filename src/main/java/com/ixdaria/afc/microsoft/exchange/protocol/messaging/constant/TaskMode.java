package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidLidTaskMode values (MS-OXOTASK), as the flattened sharepoint.TaskRequestStatus holds them.
 */
public enum TaskMode
{
	NotAssigned(0), TaskRequestEmbedded(1), Accepted(2), Rejected(3), TaskUpdateEmbedded(4), SelfDelegation(5);

	private int value;

	TaskMode(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidTagPriority values (MS-OXCMSG), as the flattened sharepoint.Priority holds them.
 */
public enum Priority
{
	Urgent(1), Normal(0), NotUrgent(-1);

	private int value;

	Priority(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

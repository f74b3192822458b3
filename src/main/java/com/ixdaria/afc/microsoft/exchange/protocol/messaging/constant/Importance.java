package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidTagImportance values (MS-OXCMSG), as the flattened sharepoint.Importance holds them.
 */
public enum Importance
{
	Low(0), Normal(1), High(2);

	private int value;

	Importance(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

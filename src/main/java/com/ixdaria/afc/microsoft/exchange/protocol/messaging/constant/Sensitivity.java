package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidTagSensitivity values (MS-OXCMSG), as the flattened sharepoint.Sensitivity holds them.
 */
public enum Sensitivity
{
	Normal(0), Personal(1), Private(2), Confidential(3);

	private int value;

	Sensitivity(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

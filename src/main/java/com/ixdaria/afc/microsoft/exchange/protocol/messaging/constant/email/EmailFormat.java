package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.email;

/**
 * PidTagNativeBody values (MS-OXCMSG): the format the body of a message was written in, as the
 * flattened sharepoint.BodyFormat holds them.
 */
public enum EmailFormat
{
	PlainText(1), RTF(2), HTML(3), ClearSigned(4);

	private int value;

	EmailFormat(int value)
	{
		this.value = value;
	}

	public int getVal()
	{
		return value;
	}
}

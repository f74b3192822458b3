package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidTagRecipientType values (MS-OXOMSG), as the flattened sharepoint.RecipientType holds them.
 */
public enum RecipientType
{
	Originator(0),
	Primary_Recipient(1),
	Cc_Recipient(2),
	Bcc_Recipient(3);

	private int value;

	RecipientType(int value)
	{
		this.value = value;
	}

	public int getVal()
	{
		return value;
	}

	/**
	 * The type with this value; an unknown value throws.
	 */
	public static RecipientType getInstance(int value)
	{
		for (RecipientType type : values())
		{
			if (type.value == value)
				return type;
		}
		throw new RuntimeException("[RecipientType] Unknown recipientType value : " + value);
	}
}

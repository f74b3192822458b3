package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidTagAttachMethod values (MS-OXCMSG), as the flattened sharepoint.AttachmentMethod holds them.
 */
public enum AttachMethod
{
	afNone(0), afByValue(1), afByReference(2), afByReferenceOnly(4), afEmbeddedMessage(5), afStorage(6), afByWebReference(7);

	private int value;

	AttachMethod(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * The constant with this value; an unknown value throws.
	 */
	public static AttachMethod getInstance(int value)
	{
		for (AttachMethod item : values())
		{
			if (item.value == value)
				return item;
		}
		throw new RuntimeException("[AttachMethod] Unknown attachMethod value : " + value);
	}
}

package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * Which postal address of a contact is the mailing address (PidLidPostalAddressId, MS-OXOCNTC); the
 * codes are those of the flattened sharepoint.ContactAddressType.
 */
public enum PostalAddressId
{
	NotSet(0), Home(1), Work(2), Other(3);

	private int value;

	PostalAddressId(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

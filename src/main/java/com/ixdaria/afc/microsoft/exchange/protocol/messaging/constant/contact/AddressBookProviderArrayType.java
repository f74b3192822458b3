package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact;

/**
 * Bits of PidLidAddressBookProviderArrayType (MS-OXOCNTC): which electronic addresses a contact
 * has, as the flattened sharepoint.ContactAddressMask holds them.
 */
public enum AddressBookProviderArrayType
{
	Email1(1), Email2(2), Email3(4), BusinessFax(8), HomeFax(16), PrimaryFax(32);

	private int value;

	AddressBookProviderArrayType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

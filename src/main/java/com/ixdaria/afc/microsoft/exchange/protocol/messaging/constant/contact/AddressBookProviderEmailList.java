package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact;

/**
 * Entries of PidLidAddressBookProviderEmailList (MS-OXOCNTC): which electronic address slot of a
 * contact, as the flattened sharepoint.ContactAddressSlot holds them.
 */
public enum AddressBookProviderEmailList
{
	Email1(0), Email2(1), Email3(2), BusinessFax(3), HomeFax(4), PrimaryFax(5);

	private int value;

	AddressBookProviderEmailList(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

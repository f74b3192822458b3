package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Type of the object an address book entry id points to (MS-OXCDATA 2.2.5.2); the codes are not
 * contiguous, so getValue and not ordinal() is the code.
 */
public enum AddressBookEntryIdType
{
	LocalMailUser(0), DistributionList(1), BulletinBoardOrPublicFolder(2), AutomatedMailbox(3), OrganizationalMailbox(4), PrivateDistributionList(5),
	RemoteMailUser(6), Container(0x100), Template(0x101), OneOffUser(0x102), Search(0x200);

	private int value;

	AddressBookEntryIdType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

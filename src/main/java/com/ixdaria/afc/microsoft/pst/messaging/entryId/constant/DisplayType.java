package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Display type of a permanent entry id (MS-OXNSPI PidTagDisplayType values); the codes are not
 * contiguous, so getValue and not ordinal() is the code.
 */
public enum DisplayType
{
	DT_MAILUSER(0), DT_DISTLIST(1), DT_FORUM(2), DT_AGENT(3), DT_ORGANIZATION(4),
	DT_PRIVATE_DISTLIST(5), DT_REMOTE_MAILUSER(6), DT_CONTAINER(0x100), DT_TEMPLATE(0x101), DT_ADDRESS_TEMPLATE(0x102), DT_SEARCH(0x200);

	private int value;

	DisplayType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Which address of a contact a wrapped entry id stands for, bits 4 to 6 of its type byte (MS-OXOCNTC).
 * Some constants share a code; getInstance returns the first in declaration order. The codes are
 * those of the flattened sharepoint.MemberType.
 */
public enum MemberType
{
	OneOffEntryId(0x00), NonContact(0x03), ContactBusinessFax(0x00), ContactHomeFax(0x01), ContactPrimaryFax(0x02),
	ContactEmail1(0x04), ContactEmail2(0x05), ContactEmail3(0x06);

	private int value;

	MemberType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * The first constant with this code; an unknown code throws.
	 */
	public static MemberType getInstance(int value)
	{
		for (MemberType type : values())
		{
			if (type.value == value)
			{
				return type;
			}
		}
		throw new RuntimeException("[MemberType.getInstance] Invalid member type value.");
	}
}

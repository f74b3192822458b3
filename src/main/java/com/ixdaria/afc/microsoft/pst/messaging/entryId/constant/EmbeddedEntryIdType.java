package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Kind of entry id a wrapped entry id holds, the low four bits of its type byte (MS-OXOCNTC); codes
 * 0x01 and 0x02 have no constant. The codes are those of the flattened sharepoint.EmbeddedEntryIdType.
 */
public enum EmbeddedEntryIdType
{
	OneOffEntryId(0x00), ContactObject(0x03), PersonalDistributionListObject(0x04), MailUserGAL(0x05), DistributionListGAL(0x06);

	private int value;

	EmbeddedEntryIdType(int value)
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
	public static EmbeddedEntryIdType getInstance(int value)
	{
		for (EmbeddedEntryIdType type : values())
		{
			if (type.value == value)
			{
				return type;
			}
		}
		throw new RuntimeException("[EmbeddedEntryIdType.getInstance] Invalid embedded entry type id type value.");
	}
}

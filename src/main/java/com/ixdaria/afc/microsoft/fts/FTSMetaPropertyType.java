package com.ixdaria.afc.microsoft.fts;

/**
 * Meta-properties of a fast transfer stream (MS-OXCFXICS 2.2.4.1.5): tags that carry a value but
 * are not properties of the object being transferred.
 */
public enum FTSMetaPropertyType
{
	MetaTagFXDelProp(0x40160003),
	MetaTagEcWarning(0x400F0003),
	MetaTagNewFXFolder(0x40110102),
	MetaTagIncrSyncGroupId(0x407C0003),
	MetaTagIncrementalSyncMessagePartial(0x407A0003),
	MetaTagDnPrefix(0x4008001E);

	private int iVal;

	FTSMetaPropertyType(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}

	/**
	 * The meta-property with this tag, or null when the tag is not one.
	 */
	public static FTSMetaPropertyType parse(int value)
	{
		for (FTSMetaPropertyType type : values())
		{
			if (type.iVal == value)
				return type;
		}
		return null;
	}
}

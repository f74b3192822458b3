package com.ixdaria.afc.microsoft.fts;

/**
 * Markers of a fast transfer stream (MS-OXCFXICS 2.2.4.1.4). Each code is a 32-bit property tag:
 * the high 16 bits are the id, the low 16 bits the type (PtypInteger32 for most).
 */
public enum FTSMarker
{
	StartTopFld(0x40090003),
	StartSubFld(0x400A0003),
	EndFolder(0x400B0003),
	StartMessage(0x400C0003),
	EndMessage(0x400D0003),
	StartFAIMsg(0x40100003),
	StartEmbed(0x40010003),
	EndEmbed(0x40020003),
	StartRecip(0x40030003),
	EndToRecip(0x40040003),
	NewAttach(0x40000003),
	EndAttach(0x400E0003),
	IncrSyncChg(0x40120003),
	IncrSyncChgPartial(0x407D0003),
	IncrSyncDel(0x40130003),
	IncrSyncEnd(0x40140003),
	IncrSyncRead(0x402F0003),
	IncrSyncStateBegin(0x403A0003),
	IncrSyncStateEnd(0x403B0003),
	IncrSyncProgressMode(0x4074000B),
	IncrSyncProgressPerMsg(0x4075000B),
	IncrSyncMessage(0x40150003),
	IncrSyncGroupInfo(0x407B0102),
	FXErrorInfo(0x40180003);

	private int iVal;

	FTSMarker(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}

	/**
	 * The marker with this tag, or null when the tag is not a marker.
	 */
	public static FTSMarker parse(int value)
	{
		for (FTSMarker marker : values())
		{
			if (marker.iVal == value)
				return marker;
		}
		return null;
	}
}

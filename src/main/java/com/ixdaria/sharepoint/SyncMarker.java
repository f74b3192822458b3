/*
 * Maps each named constant to a 32-bit integer code and back again, through fromCode, which scans
 * the constants for the matching code.
 */
package com.ixdaria.sharepoint;

/**
 * Sync marker codes matched by fromCode.
 */
public enum SyncMarker {
	StartTopFld(0x40090003),
	StartSubFld(0x400A0003),
	/**
	 * Closes the folder opened by StartTopFld or StartSubFld.
	 */
	EndFolder(0x400B0003),
	StartMessage(0x400C0003),
	StartFAIMsg(0x40100003),
	EndMessage(0x400D0003),
	StartEmbed(0x40010003),
	EndEmbed(0x40020003),
	NewAttach(0x40000003),
	EndAttach(0x400E0003),
	StartRecip(0x40030003),
	EndToRecip(0x40040003),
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

	/**
	 * Code for this constant, set once by the constructor.
	 */
	private int value;

	/**
	 * Callers get their own array, so writing into it leaves the enum's constants unchanged.
	 */
	public static SyncMarker[] copyValues() {
		return values().clone();
	}

	private SyncMarker(final int value){
		this.value = value;
	}

	/**
	 * Linear search; an unknown code returns null.
	 */
	public static SyncMarker fromCode(final int code){
		// All listed codes differ, so at most one constant matches; for example,
		// fromCode(0x400B0003) returns EndFolder.
		for(final SyncMarker val : copyValues()){
			if(val.value == code){
				return val;
			}
		}
		return null;
	}
}

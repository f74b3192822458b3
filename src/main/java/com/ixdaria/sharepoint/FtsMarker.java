/*
 * Maps 32-bit stream codes to named structural markers. FtsParser acts on StartRecip, EndToRecip,
 * NewAttach, EndAttach, StartEmbed and EndEmbed; any other marker makes parse throw when a
 * listener is present.
 */
package com.ixdaria.sharepoint;

public enum FtsMarker {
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
     * values() already returns a new array on each call, so the clone makes a second copy.
     */
    public static FtsMarker[] getAll(){ return FtsMarker.values().clone(); }

    private int code;
    
    FtsMarker(int code) { this.code = code;}

    /**
     * Scans every constant in order and returns null when no code matches. FtsParser then tries
     * meta tags and property tags.
     */
    public static FtsMarker fromCode(int code) {
        for (final FtsMarker marker : getAll()) {
                if (marker.code == code) {
                        return marker;
                } 
        }

        return null;
    }
}

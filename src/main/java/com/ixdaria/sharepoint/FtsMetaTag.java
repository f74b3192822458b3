/*
 * Lists the codes that FtsParser treats as meta tags: their values are read and skipped and never
 * passed to a listener.
 */
package com.ixdaria.sharepoint;

// FTS Meta Property Tags
public enum FtsMetaTag {

    MetaTagFXDelProp(0x40160003),
    MetaTagEcWarning(0x400F0003),
    MetaTagNewFXFolder(0x40110102),
    MetaTagIncrSyncGroupId(0x407C0003),
    MetaTagIncrementalSyncMessagePartial(0x407A0003),
    MetaTagDnPrefix(0x400884E4);

    public static FtsMetaTag[] getAll() { return FtsMetaTag.values().clone(); }

    private int code;

    FtsMetaTag(int code) {
        this.code = code;
    }

    /**
     * Scans linearly and returns null for an unknown code, which the parser then reads as a
     * property tag.
     */
    public static FtsMetaTag fromCode(int code) {
        for (final FtsMetaTag metaTag : getAll()) {
                if (metaTag.code == code) {
                        return metaTag;
                }
        }

        return null;
    }
}

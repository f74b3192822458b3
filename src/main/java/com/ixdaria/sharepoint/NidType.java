/*
 * Node id types numbered 0x00 to 0x1F, 32 in all, with lookup from the numeric id. HeapSink
 * allocates table names from NID_TYPE_LTP.
 */
package com.ixdaria.sharepoint;

public enum NidType
{
    NID_TYPE_HID                     (0x00),
    NID_TYPE_INTERNAL                (0x01),
    NID_TYPE_NORMAL_FOLDER           (0x02),
    NID_TYPE_SEARCH_FOLDER           (0x03),
    NID_TYPE_NORMAL_MESSAGE          (0x04),
    NID_TYPE_ATTACHMENT              (0x05),
    NID_TYPE_SEARCH_UPDATE_QUEUE     (0x06),
    NID_TYPE_SEARCH_CRITERIA_OBJECT  (0x07),
    NID_TYPE_ASSOC_MESSAGE           (0x08),
    NID_TYPE_STORAGE                 (0x09),
    NID_TYPE_CONTENTS_TABLE_INDEX    (0x0A),
    NID_TYPE_RECEIVE_FOLDER_TABLE    (0x0B),
    NID_TYPE_OUTGOING_QUEUE_TABLE    (0x0C),
    NID_TYPE_HIERARCHY_TABLE         (0x0D),
    NID_TYPE_CONTENTS_TABLE          (0x0E),
    NID_TYPE_ASSOC_CONTENTS_TABLE    (0x0F),
    NID_TYPE_SEARCH_CONTENTS_TABLE   (0x10),
    NID_TYPE_ATTACHMENT_TABLE        (0x11),
    NID_TYPE_RECIPIENT_TABLE         (0x12),
    NID_TYPE_SEARCH_TABLE_INDEX      (0x13),
    NID_TYPE_CONTENTS_SMP            (0x14),
    NID_TYPE_ASSOC_CONTENTS_SMP      (0x15),
    NID_TYPE_CHANGE_HISTORY_TABLE    (0x16),
    NID_TYPE_TOMBSTONE_TABLE         (0x17),
    NID_TYPE_TOMBSTONE_DATE_TABLE    (0x18),
    NID_TYPE_LREP_DUPS_TABLE         (0x19),
    NID_TYPE_FOLDER_PATH_TOMBSTONE_TABLE (0x1A),
    NID_TYPE_UNKNOWN_0x1B            (0x1B),
    NID_TYPE_UNKNOWN_0x1C            (0x1C),
    NID_TYPE_UNKNOWN_0x1D            (0x1D),
    NID_TYPE_UNKNOWN_0x1E            (0x1E),
    NID_TYPE_LTP                     (0x1F);

    /**
     * Returns a fresh array on each call, so callers may change it.
     */
    public static NidType[] values2()
    {
        NidType[] array = values();
        return array.clone();
    }

    /**
     * Linear search over all constants; an id outside 0x00 to 0x1F, such as 0x20, throws
     * RuntimeException.
     */
    public static NidType fromTypeId(int typeId)
    {
        for (NidType nidType : NidType.values2()) {
            if (nidType.typeId == typeId) {
                return nidType;
            }
        }
        throw new RuntimeException("[NidType] Unknown typeId : " + typeId);
    }

    /**
     * Same lookup as fromTypeId under another name.
     */
    public static NidType getInstance(int typeId)
    {
        return fromTypeId(typeId);
    }

    private int typeId;

    private NidType(int typeId)
    {
        this.typeId = typeId;
    }

    public int getTypeId()
    {
        return typeId;
    }

    /**
     * getId and getCode both return the same value as getTypeId.
     */
    public int getId()
    {
        return getTypeId();
    }

    /** The type id under the name HeapId reads it. */
    public int getCode()
    {
        return getTypeId();
    }
}

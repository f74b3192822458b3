/*
 * Serializes a permanent entry id as 4 zero bytes, the permanent provider ID, the integer 1 and
 * the display type value. Such ids are recognized by the provider ID at offset 4.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtil;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.DisplayType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EntryIdType;

public class PermanentEntryId extends EntryId {
    private static final EntryIdType entryIdType;
    private DisplayType displayType;

    /**
     * The integer after the provider ID is always 1; only the display type differs between
     * instances.
     */
    @Override
    public byte[] toBytes() {
        final com.ixdaria.afc.microsoft.pst.ByteWriter buffer = new com.ixdaria.afc.microsoft.pst.ByteWriter();
        buffer.writeByte((byte)0);
        buffer.writeByte((byte)0);
        buffer.writeByte((byte)0);
        buffer.writeByte((byte)0);
        buffer.writeBytes(PermanentEntryId.entryIdType.getProviderID());
        buffer.writeInt(1);
        buffer.writeInt(this.displayType.getValue());
        return buffer.toByteArray();
    }

    protected static boolean isPermanentEntryId(final byte[] instance) {
        if (instance.length < 28) {
            return false;
        }
        final byte[] uuid = PermanentEntryId.entryIdType.getProviderID();
        return PstUtil.rangeEquals(uuid, 0, uuid.length, instance, 4, 16);
    }

    static {
        entryIdType = EntryIdType.PermanentEntryId;
    }
}

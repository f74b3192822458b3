/*
 * Builds and parses wrapped entry ids: 4 zero bytes, the wrapped provider ID, one flags byte and
 * then the bytes of an inner entry id. The static helpers read the flags at offset 20 and the
 * inner id from offset 21 of existing bytes. wrapEntryId reuses those flags around a replacement
 * inner id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtil;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EmbeddedEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

public class WrappedEntryId extends EntryId {
    private static final byte[] zeroPad;
    private static final EntryIdType entryIdType;
    private byte flags;
    private EntryId wrapped;

    public WrappedEntryId(final EmbeddedEntryIdType embeddedEntryIdType, final MemberType memberType, final boolean permanent, final EntryId wrapped) {
        // Bit 7 is set for a non-permanent id, the member type starts at bit 4 and the embedded
        // type fills the low bits.
        this.flags = (byte)(0x0 | (permanent ? 0 : 1) << 7 | (byte)(memberType.getValue() << 4) | (byte)embeddedEntryIdType.getValue());
        this.wrapped = wrapped;
    }

    @Override
    public byte[] toBytes() {
        final com.ixdaria.afc.microsoft.pst.ByteWriter buffer = new com.ixdaria.afc.microsoft.pst.ByteWriter();
        buffer.writeBytes(WrappedEntryId.zeroPad);
        buffer.writeBytes(WrappedEntryId.entryIdType.getProviderID());
        buffer.writeByte(this.flags);
        buffer.writeBytes(this.wrapped.toBytes());
        return buffer.toByteArray();
    }

    public static boolean isWrappedEntryId(final byte[] instance) {
        if (instance.length < 25) {
            return false;
        }
        final byte[] uuid = WrappedEntryId.entryIdType.getProviderID();
        return PstUtil.rangeEquals(uuid, 0, uuid.length, instance, 4, 16);
    }

    private static byte readFlags(final byte[] instance) {
        return instance[20];
    }

    private static EmbeddedEntryIdType parseEmbeddedType(final byte flags) {
        return EmbeddedEntryIdType.getInstance(flags & 0xF);
    }

    protected static EntryId extractWrapped(final byte[] instance) {
        // Returns null when nothing follows the flags byte, that is for 21 bytes or fewer.
        return (instance.length > 21) ? new RawEntryId(new ByteArrayReader(instance, 21, instance.length - 21)) : null;
    }

    protected static boolean isContactOrList(final byte[] instance) {
        final byte flags = readFlags(instance);
        final EmbeddedEntryIdType embeddedType = parseEmbeddedType(flags);
        switch (embeddedType) {
            case ContactObject:
            case PersonalDistributionListObject: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Reverses the constructor's packing. For flags 0xB3 the sign-extended byte gives flags >> 7
     * == -1, so permanent is false; the member type (flags >> 4) & 0x7 is 3 and the embedded type
     * flags & 0xF is 3. Re-packing gives 0xB3 again.
     */
    protected static WrappedEntryId wrapEntryId(final byte[] instance, final EntryId wrapped) {
        final byte flags = readFlags(instance);
        return new WrappedEntryId(parseEmbeddedType(flags), MemberType.getInstance(flags >> 4 & 0x7), flags >> 7 == 0, wrapped);
    }

    static {
        zeroPad = new byte[] { 0, 0, 0, 0 };
        entryIdType = EntryIdType.WrappedEntryID;
    }
}

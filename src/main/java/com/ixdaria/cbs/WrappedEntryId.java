/*
 * Represents an entry id wrapped inside another: a header of 4 zero bytes, the wrapped provider id
 * and one flag byte, followed by the inner id's bytes. The static helpers read an existing
 * wrapper: isWrappedEntryId recognises one, extractEntryId takes the inner bytes from offset 21,
 * and parseWrapped rebuilds a wrapper from the original flag byte around a possibly replaced inner
 * id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EmbeddedEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

public class WrappedEntryId extends EntryIdBase
{
    private static final byte[] zeroPadding = new byte[4];
    private static final EntryIdType entryIdType = EntryIdType.WrappedEntryID;

    private byte flags;
    private EntryIdBase wrappedEntry;

    public WrappedEntryId(EmbeddedEntryIdType embeddedEntryIdType,
                          MemberType memberType,
                          boolean unicode,
                          EntryIdBase wrappedEntry)
    {
        // Bit 7 is set when unicode is false, bits 4 to 6 hold the member type and bits 0 to 3 the
        // embedded type; unicode with member type 2 and embedded type 3 gives 0x23.
        this.flags = (byte)((unicode ? 0 : 1) << 7 |
                            (byte)memberType.getValue() << 4 |
                            (byte)embeddedEntryIdType.getValue());
        
        this.wrappedEntry = wrappedEntry;
    }

    @Override
    public byte[] toBytes()
    {
        PstVariableByteArray entryIdBuffer = new PstVariableByteArray();

        entryIdBuffer.append(zeroPadding);
        entryIdBuffer.append(entryIdType.getProviderID());
        
        entryIdBuffer.append(flags);
        entryIdBuffer.append(wrappedEntry.toBytes());

        return entryIdBuffer.toBytes();
    }

    public static boolean isWrappedEntryId(byte[] data)
    {
        if (data.length < 25)
            return false;
        else
        {
            byte[] providerId = entryIdType.getProviderID();

            return PstUtils.regionEquals(providerId, 0, providerId.length, data, 4, 16);
        }
    }

    private static byte readFlags(byte[] data)
    {
        // Offset 20 follows the 4-byte prefix and 16-byte provider id. The rewriter calls
        // isWrappedEntryId first, and its length test keeps this index in range.
        return data[20];
    }

    private static EmbeddedEntryIdType readEmbeddedType(byte flags)
    {
        return EmbeddedEntryIdType.getInstance(flags & 0x0F);
    }

    protected static EntryIdBase extractEntryId(byte[] data)
    {
        // The slice shares data without copying; 21 bytes or fewer means there is no inner id, and
        // the result is null.
        if (data.length > 21)
            return new RawEntryId(new ByteSlice(data, 21, data.length - 21));
        else
            return null;
    }

    protected static boolean isContactOrDistList(byte[] data)
    {
        byte flags = readFlags(data);

        EmbeddedEntryIdType embeddedType = readEmbeddedType(flags);

        switch (embeddedType)
        {
            case ContactObject:
            case PersonalDistributionListObject:
                return true;
            default:
                return false;
        }
    }

    protected static WrappedEntryId parseWrapped(byte[] data, EntryIdBase wrappedEntry)
    {
        byte flags = readFlags(data);

        // flags is a signed byte, so flags >> 7 is -1 when bit 7 is set and 0 otherwise. For
        // example, 0x93 gives unicode false, member type (-7 & 7) = 1 and embedded type 3,
        // matching what the constructor would pack.
        return new WrappedEntryId(readEmbeddedType(flags),
                                  MemberType.getInstance(flags >> 4 & 0x07),
                                  flags >> 7 == 0,
                                  wrappedEntry);
    }
}

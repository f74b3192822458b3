/*
 * Builds the byte form of a one-off entry id from a display name, an address type and an address,
 * and recognizes such ids by their provider ID. The constructor encodes the three strings and
 * packs the format options into two flag bytes. toBytes writes a fixed header, then each encoded
 * string followed by its terminator bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtil;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.BodyFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MacintoshEncoding;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.SentFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.StringTerminator;

import java.io.UnsupportedEncodingException;

public class OneOffEntryId extends EntryId {
    private static final byte[] zeroPad;
    private static final EntryIdType entryIdType;
    private static final byte[] reserved;
    private byte[] flags;
    private byte[] displayName;
    private byte[] addressType;
    private byte[] address;
    /**
     * Count of zero bytes written after each string, taken from the terminator option.
     */
    private int terminatorLength;

    public OneOffEntryId(final MacintoshEncoding macintoshEncoding, final BodyFormat bodyFormat, final SentFormat sentFormat, final StringTerminator terminator, final boolean unicode, final String displayNameString, final String addressTypeString, final String addressString) throws UnsupportedEncodingException {
        this.flags = new byte[2];
        this.displayName = encoder.encode(displayNameString);
        this.addressType = encoder.encode(addressTypeString);
        this.address = encoder.encode(addressString);
        // Macintosh encoding starts at bit 5, body format at bit 1 and sent format at bit 0.
        // Values 1, 2 and 1 would give 0x20 | 0x04 | 0x01 = 0x25.
        this.flags[0] = (byte) (0 | (byte) macintoshEncoding.getValue() << 5 | (byte) bodyFormat.getValue() << 1 | (byte) sentFormat.getValue());
        // The terminator value goes in bit 7, and bit 4 is set only when unicode is false.
        this.flags[1] = (byte)(0x0 | terminator.getValue() << 7 | (unicode ? 0 : 1) << 4 | 0x0);
        this.terminatorLength = terminator.getStringTerminatorBytes();
    }

    /**
     * The header is 4 zero bytes, the provider ID, 2 reserved zero bytes and the 2 flag bytes;
     * each string then follows with terminatorLength zero bytes after it.
     */
    @Override
    public byte[] toBytes() {
        final com.ixdaria.afc.microsoft.pst.ByteWriter buffer = new com.ixdaria.afc.microsoft.pst.ByteWriter();
        buffer.writeBytes(OneOffEntryId.zeroPad);
        buffer.writeBytes(OneOffEntryId.entryIdType.getProviderID());
        buffer.writeBytes(OneOffEntryId.reserved);
        buffer.writeBytes(this.flags);
        buffer.writeBytes(this.displayName);
        this.writePadding(buffer);
        buffer.writeBytes(this.addressType);
        this.writePadding(buffer);
        buffer.writeBytes(this.address);
        this.writePadding(buffer);
        return buffer.toByteArray();
    }

    private void writePadding(final com.ixdaria.afc.microsoft.pst.ByteWriter buffer) {
        for (int i = 0; i < this.terminatorLength; ++i) {
            buffer.writeByte((byte)0);
        }
    }

    /**
     * Recognition rests on the length test and on the 16 bytes at offset 4, where toBytes puts the
     * provider ID after the zero pad.
     */
    protected static boolean isOneOffEntryId(final byte[] instance) {
        if (instance.length < 25) {
            return false;
        }
        final byte[] uuid = OneOffEntryId.entryIdType.getProviderID();
        return PstUtil.rangeEquals(uuid, 0, uuid.length, instance, 4, 16);
    }

    static {
        zeroPad = new byte[] { 0, 0, 0, 0 };
        entryIdType = EntryIdType.OneOffEntryId;
        reserved = new byte[] { 0, 0 };
    }
}

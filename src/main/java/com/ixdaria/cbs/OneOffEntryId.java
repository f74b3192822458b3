/*
 * Builds a one-off entry id from a display name, an address type and an address, plus format
 * choices, and serialises it; isOneOffEntryId recognises such ids by their provider id. The
 * strings are encoded and the flag bits packed once in the constructor, so toBytes only
 * concatenates.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.BodyFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MacintoshEncoding;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.SentFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.StringTerminator;

import java.io.UnsupportedEncodingException;

public class OneOffEntryId extends EntryIdBase
{
    private static final byte[] zeroPadding = new byte[4];
    private static final EntryIdType entryIdType = EntryIdType.OneOffEntryId;
    private static final byte[] reservedFlags = new byte[2];

    private byte[] flagBytes = new byte[2];
    private byte[] displayName;
    private byte[] addressType;
    private byte[] emailAddress;

    private int terminatorLength;

    public OneOffEntryId(MacintoshEncoding macEncoding,
                         BodyFormat bodyFormat,
                         SentFormat sentFormat,
                         StringTerminator terminator,
                         boolean unicode,
                         String displayName,
                         String addressType,
                         String emailAddress) throws UnsupportedEncodingException
    {
        // Encoded through the inherited context, whose charset decides the bytes written.
        this.displayName = context.encodeString(displayName);
        this.addressType = context.encodeString(addressType);
        this.emailAddress = context.encodeString(emailAddress);

        // First flag byte: Mac encoding from bit 5, body format from bit 1, sent format in bit 0.
        // For values 1, 2 and 1 this gives 0x20 | 0x04 | 0x01 = 0x25.
        flagBytes[0] = (byte)((byte)macEncoding.getValue() << 5 |
                              (byte)bodyFormat.getValue() << 1 |
                              (byte)sentFormat.getValue());
        
        // Second flag byte: the terminator value goes in bit 7, and bit 4 is set when unicode is
        // false. A terminator value of 1 with unicode false gives 0x80 | 0x10 = 0x90.
        flagBytes[1] = (byte)(terminator.getValue() << 7 |
                              0 << 5 |
                              (unicode ? 0 : 1) << 4 |
                              0);

        // The number of zero bytes appended after each string.
        this.terminatorLength = terminator.getStringTerminatorBytes();
    }

    @Override
    public byte[] toBytes()
    {
        PstVariableByteArray entryIdBuffer = new PstVariableByteArray();

        // Layout: 4 zero bytes, the provider id, 2 reserved zero bytes, the 2 flag bytes, then the
        // display name, address type and address, each followed by terminatorLength zero bytes.
        entryIdBuffer.append(zeroPadding);
        entryIdBuffer.append(entryIdType.getProviderID());
        entryIdBuffer.append(reservedFlags);
        entryIdBuffer.append(flagBytes);

        entryIdBuffer.append(displayName);
        appendPadding(entryIdBuffer);

        entryIdBuffer.append(addressType);
        appendPadding(entryIdBuffer);

        entryIdBuffer.append(emailAddress);
        appendPadding(entryIdBuffer);

        return entryIdBuffer.toBytes();
    }

    private void appendPadding(PstVariableByteArray entryIdBuffer)
    {
        for (int i = 0; i < terminatorLength; ++i)
            entryIdBuffer.append((byte)0x00);
    }
    
    protected static boolean isOneOffEntryId(byte[] data)
    {
        // Needs at least 25 bytes, then passes the provider id and 16 bytes of data from offset 4
        // to PstUtils.regionEquals. The permanent and wrapped tests look at the same place, so the
        // provider id alone tells the kinds apart.
        if (data.length < 25)
            return false;
        else
        {
            byte[] providerId = entryIdType.getProviderID();

            return PstUtils.regionEquals(providerId, 0, providerId.length, data, 4, 16);
        }
    }
}

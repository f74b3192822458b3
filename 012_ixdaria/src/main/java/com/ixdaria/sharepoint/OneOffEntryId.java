/*
 * Builds a one-off entry id from display name, address and entry type strings plus format
 * settings, and recognises such ids in stored bytes. The constructor encodes the strings through
 * the shared context and packs the settings into two flag bytes. toBytes then writes four zeros,
 * the one-off uid, two zero bytes, the flags, and each string followed by its padding.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;

public class OneOffEntryId
        extends EntryId
{
	private static final byte[] zeros         = {0x00, 0x00, 0x00, 0x00};
	private static final ProviderUid oneOffUid = ProviderUid.OneOffEntryId;
	private static final byte[] twoZeros     = {0x00, 0x00,};
	private byte[] flags = new byte[2];
	private byte[] displayName;
	private byte[] address;
	private byte[] entryType;
	private int paddingCount;

	public OneOffEntryId(AttachmentEncoding attachmentEncoding,
	                     BodyFormat2 bodyFormat,
	                     EncapsulationFormat encapsulation,
	                     CharacterSetType charSet,
	                     boolean insensitive,
	                     String displayName,
	                     String address,
	                     String entryType) throws UnsupportedEncodingException
	{
		this.displayName = context.toBytes(displayName);
		this.address = context.toBytes(address);
		this.entryType = context.toBytes(entryType);
		// The first flag byte holds the attachment encoding shifted left 5, the body format
		// shifted left 1 and the encapsulation in the low bits; for example, values 1, 2 and 0
		// give 0x20|0x04|0x00 = 0x24.
		flags[0] = (byte)(0|
						(byte)attachmentEncoding.getValue()<<5
						|(byte)bodyFormat.getValue()<<1|
						(byte)encapsulation.getValue());
		// The second flag byte holds the character set value at bit 7 and sets bit 4 when
		// insensitive is false; for example, value 1 with insensitive false gives 0x80|0x10 =
		// 0x90.
		flags[1] = (byte)(charSet.getValue()<<7|
		                  0|
		                  (insensitive ? 0 : 1)<<4|
		                  0);
		// The character set's flag decides how many zero bytes follow each of the three strings,
		// so all three get the same terminator width.
		paddingCount = charSet.getFlag();
	}

	@Override
	public byte[] toBytes()
	{
		VariableByteArray wb = new VariableByteArray();
		wb.writeBytes(zeros);
		wb.writeBytes(oneOffUid.getBytes());
		wb.writeBytes(twoZeros);
		wb.writeBytes(flags);
		wb.writeBytes(displayName);
		writePadding(wb);
		wb.writeBytes(address);
		writePadding(wb);
		wb.writeBytes(entryType);
		writePadding(wb);
		return wb.toBytes();
	}

	private void writePadding(VariableByteArray wb)
	{
		for(int i =0 ; i<paddingCount; i++)
			wb.writeByte((byte)0);
	}

	/**
	 * Matches any array of at least 25 bytes with the uid at offset 4; the flags and strings are
	 * not checked.
	 */
	protected static boolean isOneOffEntryId(byte[] bytes)
	{
		if(bytes.length < 25)
			return false;
		byte[] uid = oneOffUid.getBytes();
		return Formats.regionEquals(uid,
		                            0,
		                            uid.length,
		                            bytes,
		                            4,
		                            16);
	}
}

/*
 * Serialises a permanent entry id as four zero bytes, the permanent provider uid, the int 1 and
 * the folder id's value, and recognises such ids by length and uid.
 */
package com.ixdaria.sharepoint;

public class PermanentEntryId
		extends EntryId
{
	private static final ProviderUid permanentUid = ProviderUid.PermanentEntryId;
	private DisplayType folderId;

	@Override
	public byte[] toBytes()
	{
		VariableByteArray wb = new VariableByteArray();
		wb.writeByte((byte)0);
		wb.writeByte((byte)0);
		wb.writeByte((byte)0);
		wb.writeByte((byte)0);
		wb.writeBytes(permanentUid.getBytes());
		wb.writeInt(1);
		wb.writeInt(folderId.getValue());
		return wb.toBytes();
	}

	protected static boolean isPermanentEntryId(byte[] bytes)
	{
		// Any array of 28 or more bytes with the uid at offset 4 matches, unlike the address book
		// check, which needs exactly 28.
		if(bytes.length < 28)
			return false;
		byte[] uid = permanentUid.getBytes();
		return Formats.regionEquals(uid,
		                            0,
		                            uid.length,
		                            bytes,
		                            4,
		                            16);
	}
}

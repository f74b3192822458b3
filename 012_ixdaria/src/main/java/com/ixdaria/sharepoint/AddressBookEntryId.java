/*
 * Serialises an address book entry id as four zero bytes, the address book provider uid, the bytes
 * of one and the entry's object type value, in that order. It also recognises such ids in stored
 * bytes by their length and uid, and EntryIdMapper uses that check to pass these ids through
 * unchanged.
 */
package com.ixdaria.sharepoint;

/**
 * A 28-byte address book entry id.
 */
public class AddressBookEntryId
		extends EntryId
{
	private static final byte[] zeros         = {0x00, 0x00, 0x00, 0x00};
	private static final ProviderUid addressBookUid = ProviderUid.AddressBookEntryID;
	private static final byte[] one           =
	{0x01, 0x00, 0x00, 0x00,};
	/**
	 * Object type whose value is written as the last int of the id; only the constructor sets it.
	 */
	private ObjectType entry;

	public AddressBookEntryId(ObjectType entry)
	{
		this.entry = entry;
	}

	@Override
	public byte[] toBytes()
	{
		VariableByteArray wb = new VariableByteArray();
		// The order of these writes is the byte layout, and the uid must land at offset 4 because
		// isAddressBookEntryId compares it there.
		wb.writeBytes(zeros);
		wb.writeBytes(addressBookUid.getBytes());
		wb.writeBytes(one);
		wb.writeInt(entry.getValue());
		return wb.toBytes();
	}

	/**
	 * Recognition needs exactly 28 bytes and the uid at offset 4; the other bytes are not checked.
	 */
	protected static boolean isAddressBookEntryId(byte[] bytes)
	{
		// Any other length, including an empty array, is rejected before the uid comparison reads
		// from offset 4.
		if (bytes.length != 28)
			return false;
		byte[] uid = addressBookUid.getBytes();
		return Formats.regionEquals(uid,
		                            0,
		                            uid.length,
		                            bytes,
		                            4,
		                            16);
	}

}

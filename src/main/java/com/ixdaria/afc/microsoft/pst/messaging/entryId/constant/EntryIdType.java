package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Kinds of entry id by the 16-byte provider UID they start with (MS-OXCDATA, MS-OXOCNTC, MS-OXNSPI);
 * the address book and permanent entry ids share GUID_NSPI. The bytes are those of the flattened
 * sharepoint.ProviderUid.
 */
public enum EntryIdType
{
	AddressBookEntryID(new byte[] { (byte) 0xDC, (byte) 0xA7, 0x40, (byte) 0xC8, (byte) 0xC0, 0x42, 0x10, 0x1A, (byte) 0xB4, (byte) 0xB9, 0x08, 0x00, 0x2B, 0x2F, (byte) 0xE1, (byte) 0x82 }),
	WrappedEntryID(new byte[] { (byte) 0xC0, (byte) 0x91, (byte) 0xAD, (byte) 0xD3, 0x51, (byte) 0x9D, (byte) 0xCF, 0x11, (byte) 0xA4, (byte) 0xA9, 0x00, (byte) 0xAA, 0x00, 0x47, (byte) 0xFA, (byte) 0xA4 }),
	PermanentEntryId(new byte[] { (byte) 0xDC, (byte) 0xA7, 0x40, (byte) 0xC8, (byte) 0xC0, 0x42, 0x10, 0x1A, (byte) 0xB4, (byte) 0xB9, 0x08, 0x00, 0x2B, 0x2F, (byte) 0xE1, (byte) 0x82 }),
	OneOffEntryId(new byte[] { (byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19, (byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02 });

	private byte[] providerID;

	EntryIdType(byte[] providerID)
	{
		this.providerID = providerID;
	}

	/**
	 * A copy of the provider UID, so callers cannot change the constant.
	 */
	public byte[] getProviderID()
	{
		return providerID.clone();
	}
}

package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Encoding of attachments for Macintosh recipients, the MAE field of a one-off entry id (MS-OXCDATA);
 * the values are those of the flattened sharepoint.AttachmentEncoding.
 */
public enum MacintoshEncoding
{
	BinHex(0), UUENCODE(1), AppleSingle(2), AppleDouble(3);

	private int value;

	MacintoshEncoding(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}

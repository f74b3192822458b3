/*
 * Parses a 32-byte table header: an 8-byte signature, two 2-byte fields (reserved and entryCount)
 * and 20 reserved bytes, then returns the offset just past it.
 */
package com.ixdaria.afc.microsoft;

import java.io.UnsupportedEncodingException;

class MetadataTableHeader
{
	private String signature;
    private short reserved;
    /**
     * Package-visible and stored as a short, so a count above 32767 reads as negative.
     */
    short entryCount;
    private byte[] reserved2 = new byte[20];

	public int parse(byte[] data, int offset) throws UnsupportedEncodingException
	{
		int off=offset;
	
		byte[] tmp = new byte[8];
		System.arraycopy(data, off, tmp, 0, tmp.length);
		// All 8 bytes are decoded as UTF-8, padding included.
		signature = new String(tmp, "UTF-8");
		off+=tmp.length;
		reserved = com.ixdaria.afc.util.ByteUtil.toShort(data, off,false);
		off+=2;
        entryCount = com.ixdaria.afc.util.ByteUtil.toShort(data, off,false);
        off+=2;
        System.arraycopy(data, off, reserved2, 0, reserved2.length);
        off+=reserved2.length;
        return off;
	}
	
	public String toString()
	{
		return "[MetadataTableHeader]" + "  sSignature=" + this.signature + " Reserved=" + this.reserved +
		" EntryCount=" + this.entryCount +
		" Reserved2=" + VhdxDisk.bytesToHex(this.reserved2, 0, this.reserved2.length);
	}

}

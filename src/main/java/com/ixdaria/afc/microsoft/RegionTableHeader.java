/*
 * Parses the 16-byte region table header: a 4-byte signature, a checksum, an entry count and 4
 * reserved bytes. RegionTable reads getEntryCount to know how many records follow the header.
 */
package com.ixdaria.afc.microsoft;

import java.io.UnsupportedEncodingException;

class RegionTableHeader
{
	private byte[] reserved = new byte[4];
	private String signature;
	private int checksum;
	private int entryCount;
	
	public int parse(byte[] data, int offset) throws UnsupportedEncodingException
	{
		int off= offset;
		byte[] tmp = new byte[4];
		System.arraycopy(data, off, tmp, 0, tmp.length);
		// All 4 bytes are decoded as UTF-8.
		signature = new String(tmp, "UTF-8");
		off+=tmp.length;
		checksum = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
		off+=4;
		entryCount = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
		off+=4;
        System.arraycopy(data, off, reserved, 0, reserved.length);
        off+=reserved.length;
  
		// Returns offset plus 16, where the first region entry begins.
		return off;
	}
	
	public int getEntryCount()
	{
		return this.entryCount;
	}
	
	public String toString()
	{
		return "[RegionTableHeader]" + "  sSignature=" + this.signature +
			", Checksum=" + this.checksum + ", EntryCount=" + this.entryCount + ", Reserved=" + 
			VhdxDisk.bytesToHex(this.reserved, 0, this.reserved.length);
		
	}
}

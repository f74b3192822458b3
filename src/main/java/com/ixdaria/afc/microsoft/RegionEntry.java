/*
 * Parses a 32-byte region record: a 16-byte GUID, an 8-byte file offset, a 4-byte length and a
 * 4-byte required word. isRequired tests bit 0 of that word.
 */
package com.ixdaria.afc.microsoft;

public class RegionEntry
{
	private byte[] guid = new byte[16];
	long fileOffset;
	int length;
	private int required;

	public int parse(byte[] data, int offset)
	{
		int off= offset;
        System.arraycopy(data, off, guid, 0, guid.length);
        off += guid.length;
        fileOffset= com.ixdaria.afc.util.ByteUtil.toLong(data, off, false);
        off += 8;
        length= com.ixdaria.afc.util.ByteUtil.toInt(data, off, false);
        off += 4;
        required= com.ixdaria.afc.util.ByteUtil.toInt(data, off, false);
        off += 4;
        // Returns offset plus 32; RegionTable passes this value to the next entry.
        return off;
	}
	
	public String getGuid()
	{
		return VhdxDisk.bytesToGuid(this.guid);
	}
	
	public boolean isRequired()
	{
		return BitUtil.isBitSet(this.required, 0);
	}
	
	public String toString()
	{
		// Prints the raw required word rather than the isRequired result.
		return  "[RegionEntry]" + "  GUID=" + VhdxDisk.bytesToHex(this.guid, 0, guid.length) +
	    ", FileOffset=" + this.fileOffset + ", Length=" + this.length + ", Required=" + this.required;	
	}
}

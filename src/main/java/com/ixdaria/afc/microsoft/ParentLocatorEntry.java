/*
 * Parses a 12-byte key/value locator record made of two 4-byte offsets and two 2-byte lengths, all
 * package-visible.
 */
package com.ixdaria.afc.microsoft;

public class ParentLocatorEntry
{
	int keyOffset;
	int valueOffset;
	short keyLength;
	short valueLength;
	
	public int parse(byte[] data, int offset)
	{
		int off =offset;
		keyOffset = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
		off+=4;
		valueOffset = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
		off+=4;
        keyLength = com.ixdaria.afc.util.ByteUtil.toShort(data, off,false);
        off+=2;
        valueLength = com.ixdaria.afc.util.ByteUtil.toShort(data, off,false);
        off+=2;
        // Returns offset plus 12, so callers can chain calls to read consecutive records.
        return off;
	}
	
	public String toString()
	{
		return "[ParentLocatorEntry]" + "  iKeyOffset=" + this.keyOffset + " iValueOffset=" +
			this.valueOffset + " shKeyLength=" + this.keyLength + " shValueLength=" + this.valueLength;
	}
}

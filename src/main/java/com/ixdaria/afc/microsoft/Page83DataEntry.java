/*
 * Metadata entry whose data begins with a 16-byte GUID; parse copies it and returns 16, and
 * toString prints it as hex.
 */
package com.ixdaria.afc.microsoft;

public class Page83DataEntry extends MetadataEntry
{
    private byte[] guid = new byte[16];
    
	public Page83DataEntry(byte[] data, long offset) 
	{
		super(data, offset);
	}
	
	public int parse()
	{
		int off =0;
        System.arraycopy(data, off, guid, 0, guid.length);
        off+=guid.length;
        return off;
	}
	
	public String toString()
	{
		return "[Page83Data]" + "  GUID=" + VhdxDisk.bytesToHex(guid, 0, guid.length);
	}
}

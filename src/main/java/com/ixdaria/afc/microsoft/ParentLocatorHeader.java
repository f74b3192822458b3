/*
 * Metadata entry that decodes a 20-byte header from the start of its data: a 16-byte GUID, a
 * reserved short and a key/value count. parse does not read any ParentLocatorEntry records itself.
 * Callers parse them separately and attach them with addEntry, using getKeyValueCount to know how
 * many to expect.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

public class ParentLocatorHeader extends MetadataEntry
{
	private byte[] guid = new byte[16];
	private short reserved;
	private short keyValueCount;
	private ArrayList<ParentLocatorEntry> entries = new ArrayList<ParentLocatorEntry>();
	
	public ParentLocatorHeader(byte[] data, long offset) 
	{
		super(data, offset);
	}
	
	public int parse()
	{
		int off =0;
        System.arraycopy(data, off, guid, 0, guid.length);
        off+=guid.length;
        reserved = com.ixdaria.afc.util.ByteUtil.toShort(data, off,false);
        off+=2;
        keyValueCount = com.ixdaria.afc.util.ByteUtil.toShort(data, off,false);
        off+=2;
        
        // Returns 20, the number of header bytes consumed.
        return off;
	}
	
	public short getKeyValueCount()
	{
		return this.keyValueCount;
	}
	
	public void addEntry(ParentLocatorEntry e)
	{
		this.entries.add(e);
	}
	
	/**
	 * Returns the live list, so any change the caller makes also changes this header.
	 */
	public ArrayList<ParentLocatorEntry> getEntries()
	{
		return this.entries;
	}
	
	public String toString()
	{
		return "[ParentLocatorHeader]" + "  GUID=" + VhdxDisk.bytesToHex(guid, 0, guid.length) + 
		    " KeyValueCount=" + this.keyValueCount + " alParentLocatorEntries=" + this.entries.size();
	}
}

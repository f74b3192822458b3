/*
 * Keeps a metadata item's raw bytes and offset; subclasses override parse to decode fields, while
 * this base version simply returns data.length.
 */
package com.ixdaria.afc.microsoft;

public class MetadataEntry
{
	protected long dataOffset;
	protected byte[] data;
	
	public MetadataEntry(byte[] data, long offset)
	{
		this.data = data;
		this.dataOffset = offset;
	}
	
	public int parse()
	{
        return data.length;
	}
	
	
	public String toString()
	{
		return "[MetaEntry]" + "  lDataOffset=" + this.dataOffset;
	}	
}

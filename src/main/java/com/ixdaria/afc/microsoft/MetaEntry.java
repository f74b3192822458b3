/*
 * Holds one metadata item's raw bytes and offset; subclasses override getDataLength to decode
 * their fields.
 */
package com.ixdaria.afc.microsoft;

/**
 * Base class of the metadata entries.
 */
public class MetaEntry
{
	protected byte[] data;

	protected long dataOffset;

	public MetaEntry(byte[] pData, long pDataOffset)
	{
		data = pData;
		dataOffset = pDataOffset;
	}

	public int getDataLength()
	{
		return data.length;
	}

	public String toString()
	{
		return "[MetaEntry]  lDataOffset=" + dataOffset;
	}

}

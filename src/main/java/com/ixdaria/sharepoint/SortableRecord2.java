/*
 * Key ordered first by a sequence number and then by its key bytes; toBytes writes the long
 * followed by the byte array.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;

public abstract class SortableRecord2 implements Key2
{
	/**
	 * compareKeys tests this array by identity, not by content, so only this exact instance counts
	 * as the marker.
	 */
	public static final byte[] NULL_MARKER = new byte[] {-1};

	protected long sequence;
	protected byte[] keyBytes;

	@Override
	public DataWriter toBytes()
	{
		DataWriter writer = new DataWriter();
		writer.writeLong(sequence);
		writer.writeBytes(keyBytes);

		return writer;
	}
	
	@Override
	public int parseBytes(byte[] bytes, int offset, int length)
	{
		sequence = ByteUtil.readLong(bytes, offset, true);
		offset += 8;
		
		keyBytes = new byte[ByteUtil.readInt(bytes, offset, true)];
		
		return ByteUtil.readBytes(bytes, offset, keyBytes);
	}
	
	public int compareKeys(SortableRecord2 o)
	{
		if (sequence < o.sequence) return -1;
		if (sequence > o.sequence) return 1;
		
		// Within one sequence, the marker sorts before every other key, and a plain null sorts
		// before any real array.
		if (keyBytes == NULL_MARKER)
		{
			if (o.keyBytes == NULL_MARKER) return 0;
			else return -1;
		}
		else if (o.keyBytes == NULL_MARKER)
		{
			return 1;
		}
		else if (keyBytes == null)
		{
			if (o.keyBytes == null) return 0;
			else return -1;
		}
		else if (o.keyBytes == null)
		{
			return 1;
		}
		else
		{
			// Bytes are compared as signed values, and a strict prefix sorts first: {1,2} against
			// {1,2,3} passes two equal steps and returns -1, while the reverse returns 1 at i ==
			// 2.
			for (int i=0; i<keyBytes.length; i++)
			{
				if (i == o.keyBytes.length) return 1;
				
				if (keyBytes[i] < o.keyBytes[i]) return -1;
				if (keyBytes[i] > o.keyBytes[i]) return 1;
			}
			if (keyBytes.length == o.keyBytes.length) return 0;
			return -1;
		}
	}
	
	@Override
	public int compareTo(Object o)
	{
		SortableRecord2 other = (SortableRecord2) o;
		
		return compareKeys(other);
	}
}

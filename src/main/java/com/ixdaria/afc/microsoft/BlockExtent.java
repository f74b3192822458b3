/*
 * Holds one extent's id, count, offset, length and checksum, all set once by the constructor and
 * exposed only through getters, with none for id.
 */
package com.ixdaria.afc.microsoft;

public class BlockExtent
{
    private int id;
	private int count;
	private long offset;
	private long length;
	private long checksum;
	
	public BlockExtent(int pId, int pCount, long pOffset, long pLength, long pCheckSum)
	{
        id = pId;
		count = pCount;
		offset = pOffset;
		length = pLength;
		checksum = pCheckSum;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public long getOffset()
	{
		return offset;
	}
	
	public long getLength()
	{
		return length;
	}
	
	public long getChecksum()
	{
		return checksum;
	}
}

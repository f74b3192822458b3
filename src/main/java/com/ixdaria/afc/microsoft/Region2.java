package com.ixdaria.afc.microsoft;

/**
 * A range of bytes in a disk image file that holds image structures (headers, log, metadata,
 * block tables), as listed by DiskImage.getRegions(). The images list every region with id 0.
 */
public class Region2
{
	final int id;
	final long offset;
	final long length;

	public Region2(int id, long offset, long length)
	{
		this.id = id;
		this.offset = offset;
		this.length = length;
	}

	public long getOffset()
	{
		return offset;
	}

	public long getLength()
	{
		return length;
	}
}

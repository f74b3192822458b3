package com.ixdaria.sharepoint;

import java.text.MessageFormat;

/**
 * Marks a released block. Type 0 tells it apart from the file header's type 1.
 */
class FreeNode2 extends Block
{
	public static final byte[] MARKER = "FreeNode".getBytes();

	public static final int MARKER_LENGTH = MARKER.length;

	/**
	 * Constructs a new instance.
	 * @param file information
	 * @param offset offset of this free block
	 */
	public FreeNode2(BlockFile file, long offset)
	{
		super(file, offset, -1L, offset, offset);
	}

	@Override
	public byte getType()
	{
		return 0;
	}

	@Override
	public int write(DataWriter data)
	{
		// Only the 8-byte marker is written; a free block has no other fields to parse.
		data.write(MARKER);
		return data.getLength();
	}

	@Override
	protected void parseHeader() 
	{
		// Nothing to do as it is a free block
	}

	@Override
	public String toString()
	{
		String result = "[FreeNode.toString]@{0}";
		return MessageFormat.format(result, Integer.toHexString(hashCode()));
	}
}

package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;

/**
 * This is class to handle the FileParameters section in meta region. It contains a BlockSize field, and a flag to indicate whether it has a parent.
 */
public class FileParameters extends MetaEntry
{
	/**
	 * Represents the BlockSize of the file.
	 */
	private int blockSize;

	/**
	 * Represents the flags of the file, including the flag telling whether the file has a parent.
	 */
	private int flags;

	public FileParameters(byte[] pData, long pEntryStart)
	{
		super(pData, pEntryStart);
	}
	/**
	 * To parse the data.
	 * 
	 * @return int number of bytes read.
	 */
	@Override
	public int getDataLength()
	{
		int iOffset = 0;
		blockSize = ByteUtil.readInt(data, iOffset, false);
		iOffset += 4;
		flags = ByteUtil.readInt(data, iOffset, false);
		iOffset += 4;
		return iOffset;
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	public boolean hasParent()
	{
		return BitUtil.isBitSet(flags, 1);
	}

	public String toString()
	{
		return "[MetadataTableHeader]  iBlockSize=" + blockSize + " iHasParent=" + hasParent() + " parent=[" + super.toString() + "]";
	}

}

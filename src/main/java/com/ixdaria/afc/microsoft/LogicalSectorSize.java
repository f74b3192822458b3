package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;

/**
 * This is class to handle the Logical Sector Size section.
 */
public class LogicalSectorSize extends MetaEntry
{
	private int logicalSectorSize;

	public LogicalSectorSize(byte[] pData, long pDataOffset)
	{
		super(pData, pDataOffset);
	}

	/**
	 * @return number of bytes read
	 */
	@Override
	public int getDataLength()
	{
		int iOffset = 0;
		logicalSectorSize = ByteUtil.readInt(data, iOffset, false);
		iOffset += 4;
		return iOffset;
	}

	public int getLogicalSectorSize()
	{
		return logicalSectorSize;
	}

	public String toString()
	{
		return "[LogicalSectorSize]  iLogicalSectorSize=" + logicalSectorSize;
	}

}

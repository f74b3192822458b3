package com.ixdaria.afc.delta;

/**
 * One NTFS partition as the MFT parser reports it (VirtualDiskDataMap3.logParserMFTRecordInfo):
 * its offset and size on the disk, and the sector, cluster and file record sizes as bit shifts.
 */
public class PartitionRecordInfo
{
	private final long partitionOffset;
	private final long partitionSize;
	private final int sectorBitSize;
	private final int clusterBitSize;
	private final int mftRecordBitSize;
	private final long mftRecordOffset;

	public PartitionRecordInfo(long partitionOffset, long partitionSize, int sectorBitSize, int clusterBitSize, int mftRecordBitSize, long mftRecordOffset)
	{
		this.partitionOffset = partitionOffset;
		this.partitionSize = partitionSize;
		this.sectorBitSize = sectorBitSize;
		this.clusterBitSize = clusterBitSize;
		this.mftRecordBitSize = mftRecordBitSize;
		this.mftRecordOffset = mftRecordOffset;
	}

	public long getPartitionOffset()
	{
		return partitionOffset;
	}

	public long getPartitionSize()
	{
		return partitionSize;
	}

	public int getSectorBitSize()
	{
		return sectorBitSize;
	}

	public int getClusterBitSize()
	{
		return clusterBitSize;
	}

	public int getMftRecordBitSize()
	{
		return mftRecordBitSize;
	}

	public long getMftRecordOffset()
	{
		return mftRecordOffset;
	}

	@Override
	public String toString()
	{
		return "offset=" + partitionOffset + ", size=" + partitionSize + ", sectorBits=" + sectorBitSize + ", clusterBits=" + clusterBitSize
				+ ", fileRecordBits=" + mftRecordBitSize + ", fileRecordOffset=" + mftRecordOffset;
	}
}

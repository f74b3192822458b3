/*
 * Marks translated disk ranges in the inherited data map in the same way as the VHD/VHDX data map.
 * It also measures the clear runs of each partition allocation map and stores their total in
 * clearedBlockSize.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.delta.DebugLogger2;
import com.ixdaria.afc.delta.PartitionAllocationMap;
import com.ixdaria.afc.delta.VirtualDiskDataMap3;
import com.ixdaria.ani.util.ByteBitSet;

import java.io.IOException;

public class VirtualDiskDataMapV2
		extends VirtualDiskDataMap3
{
	protected VirtualHardDisk disk;
	
	public VirtualDiskDataMapV2(VirtualHardDisk disk, long diskSize, int cbBlockAlignment, boolean hasPartitionTable, DebugLogger2 logger)
			throws IOException
	{
		super(diskSize, cbBlockAlignment, hasPartitionTable, logger);
		this.disk = disk;
		blockSize = (1 << cbBlockAlignment);
	}
	
	public VirtualDiskDataMapV2(VirtualHardDisk disk, byte[] bitmapBytes, long diskSize, int cbBlockAlignment, DebugLogger2 logger)
	{
		super(bitmapBytes, diskSize, cbBlockAlignment, logger);
		this.disk = disk;
		this.blockSize = (1 << cbBlockAlignment);
	}

	int blockSize = 0;
	
	public long setByDiskRange(long virtualOffset, long virtualLength, boolean flag, String text)
	{
	
		VirtualHardDisk$AddrTransformer at = new VirtualHardDisk$AddrTransformer()
		{
	
			public void doAction(long offset, long diskOffset, long size, AbstractChangeBlockTracking$ChangeBlock cb)
			{
				if ((disk instanceof VHD) || (((disk instanceof VHDX)) && (cb != null) && (cb.getStatus() == VHDX.BLOCK_STATUS_PRESENT)))
				{
					if (size < blockSize)
						return;
					totalSize += VirtualDiskDataMapV2.super.setByDiskRange(diskOffset, size, flag, text);
				}
			}
		};
		try
		{
			// A failure during the walk is only logged. Pieces marked before the failure still
			// count, so the returned total can be partial.
			this.disk.processContentByVirtualAddress(virtualOffset, virtualLength, at);
		}
		catch (Throwable l_e)
		{
			this.logger.log("Skip to set data in offset:" + virtualOffset + ", error = " + l_e.getMessage());
		}
		return at.totalSize;
	}
	
	public void clearBlockFromPartitionAllocationMap()
	{
		long clearBlockSize = 0;

		for (PartitionAllocationMap map : partitionMaps)
		{
			int startOffset = 0;
			int sizeInBit = 0;
			int endOffset = 0;
			
			ByteBitSet bs = new ByteBitSet(map.getBitmapBytes());
	
			while ((startOffset != -1) && (sizeInBit != -1))
			{
				// Finds a clear-bit run that starts at the first clear bit after the previous set
				// bit and ends at the next set bit or, if there is none, at the partition's
				// cluster count. For example, a cluster count of 10 with bit 7 clear and no set
				// bit after it gives a run of 3.
				startOffset = bs.nextClearBit(sizeInBit);
				if (startOffset != -1)
				{
					sizeInBit = bs.nextSetBit(startOffset);
					if (sizeInBit == -1)
					{
						endOffset = map.getClusterCount() - startOffset;
					}
					else
					{
						endOffset = sizeInBit - startOffset;
					}
					// Sums the count the superclass returns for each run; the total is stored only
					// after every map has been scanned.
					clearBlockSize += this.setByDiskRange(map.getPartitionOffset(), map.getPartitionSize(), map.getClusterBitSize(), startOffset, endOffset, false);
				}
			}
		}
		
		this.clearedBlockSize = clearBlockSize;
	}
	
}

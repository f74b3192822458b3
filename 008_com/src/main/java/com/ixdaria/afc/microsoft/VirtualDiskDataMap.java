/*
 * Marks disk ranges in the inherited data map and records the clear runs of partition allocation
 * bitmaps as skipped bytes. setByDiskRange lets the disk translate a virtual range into file
 * pieces and marks each piece. setPartitionAllocationMap scans the bitmaps already held by the
 * superclass.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.delta.BitmapEntry;
import com.ixdaria.afc.delta.DebugLogger;
import com.ixdaria.afc.delta.VirtualDiskDataMap2;
import com.ixdaria.ani.util.ByteBitSet;

import java.io.IOException;

public class VirtualDiskDataMap
		extends VirtualDiskDataMap2
{
	protected VirtualHardDisk disk;
		
	public VirtualDiskDataMap(VirtualHardDisk disk, long diskSize, int cbBlockAlignment, boolean hasPartitionTable, DebugLogger logger)
			throws IOException
	{
		super(diskSize, cbBlockAlignment, hasPartitionTable, logger);
		this.disk = disk;
		// Field initializers run after super() returns, so blockSize gets its value here; an
		// alignment of 20 gives 1,048,576 bytes.
		blockSize = 1 << cbBlockAlignment;
	}
	
	public VirtualDiskDataMap(VirtualHardDisk disk, byte[] bitmapBytes, long diskSize, int cbBlockAlignment, DebugLogger logger)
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
				// VHD pieces are always marked, and VHDX pieces only when their change block
				// reports BLOCK_STATUS_PRESENT. A piece shorter than blockSize is dropped, and
				// each marked piece adds the superclass's returned count to totalSize.
				if ((disk instanceof VHD) || (((disk instanceof VHDX)) && (cb != null) && (cb.getStatus() == VHDX.BLOCK_STATUS_PRESENT)))
				{
					if (size < blockSize)
						return;
					totalSize += VirtualDiskDataMap.super.setByDiskRange(diskOffset, size, flag, text);
				}
			}
		};
		try
		{
			this.disk.processContentByVirtualAddress(virtualOffset, virtualLength, at);
		}
		catch (Throwable l_e)
		{
			// Any failure while walking the disk is logged and passed on to the caller, since the
			// ranges after the failure point were not marked.
			this.logger.log("Skip to set data in offset:" + virtualOffset + ", error = " + l_e.getMessage());
			throw new RuntimeException("Failed to set data in offset:" + virtualOffset, l_e);
		}
		return at.totalSize;
	}
	
	public void setPartitionAllocationMap()
	{
		for (BitmapEntry bitmap : this.bitmaps)
		{
			int startOffset = 0;
			int sizeInBit = 0;
			int endOffset = 0;
			
			ByteBitSet bs = new ByteBitSet(bitmap.getBytes());
	
			while ((startOffset != -1) && (sizeInBit != -1))
			{
				// Finds a run of clear bits that starts at the first clear bit after the previous
				// set bit and ends at the next set bit, or at the bit length if there is none. For
				// example, bits set, set, clear, clear, clear, set give a start of 2, an end of 5
				// and a run of 3.
				startOffset = bs.nextClearBit(sizeInBit);
				if (startOffset != -1)
				{
					sizeInBit = bs.nextSetBit(startOffset);
					if (sizeInBit == -1)
					{
						endOffset = bitmap.getBitLength() - startOffset;
					}
					else
					{
						endOffset = sizeInBit - startOffset;
					}
					this.setByDiskRange(bitmap.getOffset(), bitmap.getSize(), bitmap.getClusterBitSize(), startOffset, endOffset, 1,
							false);
					// Converts the run to bytes by shifting its cluster count by the cluster bit
					// size: 3 clusters at a bit size of 12 add 12,288.
					this.skippedSizes[0] = Long.valueOf(this.skippedSizes[0].longValue() + ((long) endOffset << bitmap.getClusterBitSize()));
				}
				
			}
		}
	}
	
}

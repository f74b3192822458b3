/*
 * Marks clusters of a virtual disk in the inherited VirtualDiskDataMap, using the disk image's own
 * block allocation to decide which byte ranges count. setRange has the image walk a range and sets
 * bits only for stretches the visitor accepts. setPartitionAllocationMap scans each partition's
 * allocation bitmap, hands every run of clear bits to setPartitionRange and adds each run's byte
 * size to sizes[0].
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.ani.util.BitMap;

public class DeltaDiskWriter extends com.ixdaria.afc.delta.VirtualDiskDataMap
{
	protected DiskImage image;
	int blockSize = 0;
		
	public DeltaDiskWriter(DiskImage image, long diskSize, int clusterBits, boolean generate, com.ixdaria.afc.delta.MapLogger logger)
	{	
		super(diskSize,clusterBits,generate,logger);
		this.image = image;
		// Cluster size in bytes, derived from the shift: clusterBits 12 gives 4096.
		this.blockSize = 1<<clusterBits;
	}
	
	public long setRange(long offset, long sizeToSkip, boolean value, final String stag)
	{
		BlockVisitor visitor = new BlockVisitor()
		{
			public void apply(long base, long offset, long length, BlockInfo info)
			{
				//set bit map when the disk is DynamicVhdDisk or the VhdxDisk meet the requirement: the BlockInfo is fully present
				if(image instanceof DynamicVhdDisk || 
					(image instanceof VhdxDisk && info!=null &&
					info.getSize() == VhdxDisk.blockFullyPresent
				))
				{
					// Stretches shorter than one cluster are ignored; with a 4096-byte cluster, a
					// 1000-byte tail sets no bit.
					if(length >= blockSize)
					{
						// DeltaDiskWriter.super reaches the inherited setRange from inside the
						// anonymous visitor, and its return value is summed into the visitor's
						// counter.
						this.written +=DeltaDiskWriter.super.setRange(offset, length, value, stag);
					}	
				}
			}			
		};
		// Any failure during the walk is only logged, and the count gathered before the failure is
		// still returned.
		try
		{
			image.readRange(offset, sizeToSkip, visitor);
		}
		catch(Throwable e)
		{
			logger.print("Skip to set data in offset:"+offset +", error = " + e.getMessage());
		}
		return visitor.written;
	}

	public void setPartitionAllocationMap()
	{
		for(com.ixdaria.afc.delta.PartitionAllocation partition : partitions)
		{
			int bit = 0;
			int max =0;
			BitMap allocation = new BitMap(partition.getAllocationBytes());
			// Alternates nextClearBit and nextSetBit to find clear runs: with bits 0-1 set, 2-3
			// clear and 4 set, nextClearBit(0)=2 and nextSetBit(2)=4, giving len 2.
			while(bit != -1 && max!=-1)
			{
				bit=allocation.nextClearBit(max);
				if(bit != -1)
				{
					max = allocation.nextSetBit(bit);
					boolean isEnd = max == -1;
					// With no later set bit, the run extends to the partition's bit size.
					int len = isEnd? partition.getBitSize() - bit : max - bit;
					setPartitionRange(partition.getStart(), partition.getSize(), partition.getClusterBits(), bit, len, 1, false);
					// Casting to long before shifting keeps large runs from overflowing int; 2
					// clusters with 12 cluster bits add 8192.
					sizes[0] += (long) len << partition.getClusterBits();
				}
			}
		}
	}

}

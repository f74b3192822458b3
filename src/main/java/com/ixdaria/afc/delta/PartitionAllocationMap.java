/*
 * Wraps one partition's allocation bitmap, which has one bit per cluster, and tracks how its used
 * and free byte totals change as ranges are marked. The constructor checks that the buffer is
 * large enough, then counts the set and clear bits once to fix the initial totals. markRange flips
 * bits and moves usedDelta and freeDelta by the range size with opposite signs. verifySizes
 * recounts the bitmap and compares each total with its initial value plus its delta.
 */
package com.ixdaria.afc.delta;

import java.io.IOException;

import com.ixdaria.ani.util.BitMap; // BitVector (in no file) -> built ani.util.BitMap (same members: set/clear ranges, nextSetBit/nextClearBit, and/or, toByteArray)

public class PartitionAllocationMap
{
	final long partitionOffset;
	final long partitionSize;
	final int clusterBitSize;
	private final int clusterCount;
	private final BitMap allocationBitmap;

    private final int bitmapSize;
    
	final long initialUsedSize;
	final long initialFreeSize;
    
    long usedDelta;
    long freeDelta;
    
	public PartitionAllocationMap(long partitionOffset, long partitionSize, int clusterBitSize, byte[] bitmap, int dataLength) throws IOException
	{
		// These are the bytes needed at one bit per cluster: a partitionSize of 1048576 with
		// clusterBitSize 12 gives 256 clusters, so 32 bytes.
		long lTargetValidBitMapSize = (((partitionSize >> clusterBitSize ) >> 3));
		if (dataLength < lTargetValidBitMapSize)
		{
			throw new IOException("Provide data size is too small (different = " + (dataLength - lTargetValidBitMapSize) + "). lPartitionOffset='" + partitionOffset + "', lPartitionSize='" + partitionSize + "', iClusterBitSize='" + clusterBitSize + "', iBufferActualSize='" + dataLength + "', lTargetValidBitMapSize='" + lTargetValidBitMapSize + "'");
		}
		
		this.partitionOffset = partitionOffset;
		this.clusterBitSize = clusterBitSize;
		this.partitionSize = partitionSize;
		this.clusterCount = (int)(partitionSize >> clusterBitSize);
		
		allocationBitmap = new BitMap(bitmap);
		bitmapSize  = (int)lTargetValidBitMapSize;
		
		// Both totals count only the first bitmapSize*8 bits, so clusters beyond the last whole
		// byte are left out.
		initialUsedSize = calcSize(false);
		initialFreeSize = calcSize(true);

		usedDelta = 0;
		freeDelta = 0;
	}
	
	public void verifySizes() throws IOException
	{
		long currentUsedSize = calcSize(false);
		long currentFreeSize = calcSize(true);
		
		if (currentUsedSize != (initialUsedSize + usedDelta))
		{
			throw new IOException("Invalid used size");
		}

		if (currentFreeSize != (initialFreeSize + freeDelta))
		{
			throw new IOException("Invalid free size");
		}
	}
	
	public long calcSize(boolean isUnused) throws IOException
	{
		long lSize = 0;
		for (int i = 0; i < (bitmapSize<<3); i++)
		{
			if (isUnused)
			{
				if (!allocationBitmap.get(i))
				{
					lSize++;
				}
			}
			else
			{
				if (allocationBitmap.get(i))
				{
					lSize++;
				}
			}
		}

		// Shifting by clusterBitSize turns clusters into bytes: 10 clusters at bit size 12 give
		// 40960.
		return lSize<<clusterBitSize;
	}
	
    public void markRange(int iStartCluster, int iNumberOfCluster, boolean bSet)
    {
    	// A range that runs past the last cluster is trimmed: start 250 with count 10 on 256
    	// clusters marks only 6.
    	if (iStartCluster+iNumberOfCluster > clusterCount)
    	{
    		iNumberOfCluster = clusterCount - iStartCluster;
    	}
    	
    	// The deltas change by the whole range size whatever the bits held before, so ranges must
    	// be marked only from the opposite state, or verifySizes throws.
    	long lSize = (((long)iNumberOfCluster) << clusterBitSize);
    	
		if (bSet)
		{
			allocationBitmap.set(iStartCluster, iStartCluster+iNumberOfCluster);

			usedDelta += lSize;
			freeDelta -= lSize;
		}
		else
		{
			allocationBitmap.clear(iStartCluster, iStartCluster+iNumberOfCluster);

			usedDelta -= lSize;
			freeDelta += lSize;
		}
    }
    
	public byte[] getBitmapBytes()
	{
		return allocationBitmap.toByteArray();
	}
	
	public int getBitmapSize()
	{
		return bitmapSize;
	}
	
	public long getPartitionOffset()
	{
		return partitionOffset;
	}
	
	public long getPartitionSize()
	{
		return partitionSize;
	}

	public int getClusterCount()
	{
		return clusterCount;
	}

	public int getClusterBitSize()
	{
		return clusterBitSize;
	}
}

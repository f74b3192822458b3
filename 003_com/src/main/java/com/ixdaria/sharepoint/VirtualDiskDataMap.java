package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.BitMap;
import com.ixdaria.ani.util.ByteUtil;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Bit map over a virtual disk, one bit per block of 2^bitSize bytes.
 *
 */
public class VirtualDiskDataMap extends BitMap
{
	/**
	 * Only typeCa and typeSw are acted on by setPartitionRange.
	 */
	private final int typeUnknown = 0;
	private final int typeCa = 1;
	private final int typeSw = 2;
		
	private final int bitsMin = 8;
	private final int bitsMax = 9;
	
	protected final int modeCa = 1;
	protected final int modeSw = 2;
	
	// constructor parameters
	protected ConsoleLog log;
	protected long diskSize;
    protected int bitSize;    

    // pending ranges
    protected LinkedList pendingRanges = new LinkedList();    
    
    // empty cluster count
    protected Long[] emptyClusterCounts =
    {
    	new Long(0),
        new Long(0)
    };
    
    // partition allocation chunks
    protected LinkedList partitionAllocations = new LinkedList();    

	public VirtualDiskDataMap(long diskSize, int bitSize, boolean clearBitMap, ConsoleLog log)
		throws IOException
    {
    	// One bit per 2^bitSize-byte block, rounded up. A 1000-byte disk with bitSize 9 needs 2
    	// bits. diskSize >> bitSize must fit in an int.
    	super(isAligned(diskSize, bitSize) ? toIndex(diskSize, bitSize) : toIndex(diskSize, bitSize)+1);
    	
        this.diskSize = diskSize;
        this.bitSize = bitSize;        
        this.log = (log != null) ? log : new ConsoleLog();

        // start from a fully set or fully cleared bitmap
        if (clearBitMap)
        {
        	// true starts with every bit set, false with every bit cleared.
        	setAll();
        }
        else
        {
        	clearAll();
        }
        
        if (this.log.getLevel() > 1)
        {
        	log("init", "DiskSize: " + formatSize(diskSize) + ", BitSize: " + bitSize + ", MapSize: " + formatSize(size()));
        }        
   }

	protected static int toIndex(long offset, int bitSize)
	{
		return (int)(offset >> bitSize);
	}

	protected static long indexToOffset(int index, int bitSize)
	{
		return (long)index << bitSize;
	}
	
	protected static boolean isAligned(long offset, int bitSize)
	{
		// Uses an int shift, so bitSize must be below 31.
		return (offset & ((1 << bitSize) - 1)) == 0;
	}
    
	protected String getLogName()
	{
		return "VirtualDiskDataMap";
	}
	
	public String formatSize(long size)
	{
		return size + " (" + ByteUtil.toSizeString(size) + ")";
	}
	
    public void log(String method, String message)
    {
    	log.print("[" + this.getLogName() + "." + method + "] " + message + "\n");
    }  
    
    public long getDiskSize()
    {
    	return diskSize;
    }

    public int getBitSize()
    {
    	return bitSize;
    }

    /**
     * Log level 3 and up maps to 2, level 2 maps to 1, anything lower maps to 0.
     */
    public int getDebugLevel()
    {
    	if (this.log.getLevel() >= 3)
    	{
    		return 2;
    	}
    	else if (this.log.getLevel() >= 2)
    	{
    		return 1;
    	}    	
    	return 0;
    }
    
	/**
	 * Marks from start cluster cluster onward, for at most clusterCount clusters, clipped to the
	 * partition end. Cluster size comes from the bitSize argument, while markRange uses this map's
	 * own bitSize.
	 */
	public void setPartitionRange(long offset, long size, int bitSize, long cluster, int clusterCount, int type, boolean markBit)
	{
		String logKey;
		
		if (type == typeCa)
		{
			logKey = "setByDiskRange - CA";
		}
		else if (type == typeSw)
		{
			logKey = "setByDiskRange - SW";
		}
		else
		{
			return;
		}

        if (this.log.getLevel() >= 2)
        {
			log(logKey, "Partition offset: " + this.formatSize(offset) + ", partition size: " + this.formatSize(size) + ", start cluster: " + cluster + ", total cluster: " + clusterCount);
        }
        
        // compute start byte index and range to mark bits
        long pOffset = offset + (cluster << bitSize);
        // With offset 1048576, cluster 10 and bitSize 12, marking starts at 1048576 + 40960, and
        // the partition shrinks by 40960.
        long pSize = size - (cluster << bitSize);
        // A start cluster at or past the partition end marks nothing.
        if (pSize <= 0)
        {
        	// out of partition range
	        if (this.log.getLevel() >= 2)
	        {
	        	log("setByDiskRange", "Over the disk range, ignore this range. Start from " + this.formatSize(pOffset) + ". Limit=" + this.formatSize(offset + size));
	        }
        	return;
        }
        long pSizeAdjusted = Math.min((long)clusterCount << bitSize, pSize);            
        
    	markRange(pOffset, pSizeAdjusted, markBit, "native");            
	}		
	
	/**
	 * Marking rounds outward and covers every block the range touches. Unmarking rounds inward and
	 * covers only blocks fully inside the range. With bitSize 9, offset 100 and size 1000, marking
	 * sets bits 0 to 2 and unmarking clears only bit 1. Returns the bytes covered by the flipped
	 * bits, 1536 in the marking case, or 0 if none.
	 */
	public long markRange(long offset, long size, boolean markBit, String method)
	{
		long x2, xz;
		int ix, jx;
		
		xz = offset+size;

		// check bitsize for both mark and unmark bitmap
		if (markBit)
		{
			// make first index to be inclusive
			ix = toIndex(offset, this.bitSize);
			
			// make last index to be exclusive
			jx = this.isAligned(xz, this.bitSize) ? toIndex(xz, this.bitSize) : toIndex(xz, this.bitSize)+1;
		}
		else
		{
			// make first index to be inclusive
			ix = this.isAligned(offset, this.bitSize) ? toIndex(offset, this.bitSize) : toIndex(offset, this.bitSize)+1;
			
			// make last index to be exclusive
			jx = toIndex(xz, this.bitSize);
		}
		
        if (this.log.getLevel() >= 3) 
        {
	        log("setByDiskRange (" + method + ")", " (" + markBit + ") from '" + offset + "' to '" + xz + "'");
        }
		
		// check and process if there is bits to be flipped
		if (ix < jx)
		{
			// print debug log
	        if (this.log.getLevel() >= 3) 
	        {
		        log("setByDiskRange (" + method + ")", " - from '" + ix + "' to '" + jx + "'");
	        }

			// mark to bitmap
	    	super.set(ix, jx, markBit);

	    	// debug verify
	        if (this.log.getLevel() >= 3) 
	        {
	        	// Verification runs only at log level 3 and up. A mismatch is logged and never
	        	// stops the marking.
	        	try
	        	{
	        		verifyRange(ix, jx, markBit);
	        	}
	        	catch (Throwable ex)
	        	{
	        		log.print("Verify bit map failed. Reason=" + ex.getMessage());
	        		ex.printStackTrace();
	        	}
	        }
			
			x2 = indexToOffset(jx-ix, this.bitSize); // total = accumulate
			return x2;
		}
		return 0;
	}
	
	public long getFirstCount()
	{
		return emptyClusterCounts[0].longValue(); 
	}

	public long getSecondCount()
	{
		return emptyClusterCounts[1].longValue();
	}
	
	/**
	 * Rebuilds the range in a scratch bitmap, checks that BitMap set or clear gave exactly ix to
	 * jx, then checks this map through and/or. Reaching the map end (-1) is accepted as the last
	 * index.
	 */
	private void verifyRange(int ix, int jx, boolean markBit)
		throws IOException
	{
		BitMap vx, vx2;
		
		// marking test
		vx = new BitMap(size());
		if (markBit)
		{
			// clear all bits, then set the range
			vx.clearAll();
			vx.set(ix, jx);
			
			// verify
			if ((vx.nextSetBit(0) != ix) ||	// first is OK				
				((vx.nextClearBit(ix) != jx) && (vx.nextClearBit(ix) != -1)) || // last is right
				(vx.nextSetBit(jx) != -1))	// and no more bit			
			{
				throw new RuntimeException("Bitmap failed to set the correct range from " + ix + " to " + jx);
			}
			
			// combine with this bitmap
			vx2 = BitMap.and(vx, this);
			
			// verify
			if ((vx2.nextSetBit(0) != ix) ||	// first is OK
				((vx2.nextClearBit(ix) != jx) && (vx2.nextClearBit(ix) != -1)) || // last is right
				(vx2.nextSetBit(jx) != -1))	// and no more bit
			{
				throw new RuntimeException("Failed to set the bitmap from " + ix + " to " + jx);
			}
		}
		else
		{
			// set all bits, then clear the range
			vx.setAll();
			vx.clear(ix, jx);
			
			// verify
			if ((vx.nextClearBit(0) != ix) ||	// first is OK
				((vx.nextSetBit(ix) != jx) && (vx.nextSetBit(ix) != -1)) || // last is right
				(vx.nextClearBit(jx) != -1))	// and no more bit
			{
				throw new RuntimeException("Bitmap failed to clear the correct range from " + ix + " to " + jx);
			}
			
			// combine with this bitmap
			vx2 = BitMap.or(vx, this);
			
			// verify
			if ((vx2.nextClearBit(0) != ix) || // first is OK
				((vx2.nextSetBit(ix) != jx) && (vx2.nextSetBit(ix) != -1)) || // last is right
				(vx2.nextClearBit(jx) != -1))	// and no more bit
			{
				throw new RuntimeException("Failed to clear the bitmap from " + ix + " to " + jx);
			}
		}
	}
	
	
	/**
	 * For each allocation chunk, every cluster whose slice of the allocation map is all zero gets
	 * its bit set. Each such cluster adds its size in bytes to the first count.
	 */
	public void applyPartitionAllocations()
		throws IOException
	{
        int bsx = this.getBitSize();
        
        // process all 
        for (Chunk pl : (LinkedList<Chunk>) this.partitionAllocations)
        {
            if (this.log.getLevel() >= 3) 
            {
            	log("setPartitionAllocationMap", " from='" + pl.offset + "', size='" + pl.length + "'");
            }
            
            // cluster size of this map and block size of the chunk
            int rx1 = (1 << bsx);
            int bz1 = (1 << pl.blockSize);

            // skip the unaligned head of the chunk
            int ix = (int)(pl.offset & (rx1-1));
            // Bytes from the chunk offset to the next cluster boundary. Scanning starts there.
            int ix2 = (ix > 0) ? rx1 - ix : 0;
            
            // blocks in the unaligned head
            int bx1 = (ix2 >> pl.blockSize);
            
            // one more byte is needed if the head is not block aligned
            int bz2 = ((ix2 & (bz1-1)) != 0) ? 1 : 0;

            // byte index in the allocation map where the scan starts
            int start = bx1 >> 3;
            
            // bytes of the allocation map covering one cluster
            int step = Math.max(1, 1 << (bsx - pl.blockSize) >> 3);
            // A head that is not block aligned makes each cluster straddle one extra map byte.
            int qz = (bz2 != 0) ? step + 1 : step;
            
            byte[] xa = pl.getChecksum();
            // The last 16 bytes of the array are never scanned.
            int limit = xa.length - 16;
			for (int x = start; x < limit && x + step <= limit; x += step)
			{
				byte[] part = new byte[qz];
				System.arraycopy(xa, x, part, 0, qz);

				if (isAllZero(part))
				{					
					// no allocated block in this cluster
					this.markBit(pl.offset + ix2 + ((long)(x - start) << 3 << pl.blockSize), bsx);
					
					this.emptyClusterCounts[0] += rx1;
				}
			}
        }
	}

	/**
	 * Sets the single bit of the block holding offset.
	 */
	protected void markBit(long offset, int bitSize)
		throws IOException	
	{
		set(toIndex(offset, bitSize));
	}
	
	private boolean isAllZero(byte buffer[])
	{
		byte px[] = buffer;

		for (byte b : px)
		{
			if (b != (byte)0)
			{
				return false;
			}
		}		
		return true;
	}
}

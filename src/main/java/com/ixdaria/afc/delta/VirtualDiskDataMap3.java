package com.ixdaria.afc.delta;

import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import com.ixdaria.afc.ntfsmft.FileAllocationListener;
import com.ixdaria.ani.util.BitMap; // BitVector (in no file) -> built ani.util.BitMap (same members: set/clear ranges, nextSetBit/nextClearBit, and/or, toByteArray)
import com.ixdaria.ani.util.Base64;

/**
 * This class contains function to implement a virtual disk's bit map.
 * 
 */
public class VirtualDiskDataMap3 extends DiskDataMap implements FileAllocationListener
{
	// Constants
	private final int stateFree    = 0;
	private final int stateUsed    = 1;
	private final int stateSwap    = 2;
	private final int sizeByte     = 8; // A byte consists of 8 bits
	private final int sizeBits     = 9;
	
	protected DebugLogger2 logger;
	protected long diskSize;
	protected int bitSize;
	protected int mapSize; // Actual bit map size

	protected LinkedList<PartitionRecordInfo> partitionRecords = new LinkedList<PartitionRecordInfo>();
	protected LinkedList<PartitionAllocationMap> partitionMaps = new LinkedList<PartitionAllocationMap>();
	
	protected long clearedBlockSize = 0;
	
	public VirtualDiskDataMap3(long diskSize, int bitSize, boolean setAll, DebugLogger2 logger) throws IOException
	{
		// Map size is the disk size in blocks of 2^bitSize bytes, rounded up so a partial last
		// block still gets a bit. Example: diskSize 65 MiB with bitSize 20 gives 65 bits; 65 MiB +
		// 1 gives 66.
		this(diskSize, bitSize, isAligned(diskSize, bitSize) ? toBitIndex(diskSize, bitSize) : (toBitIndex(diskSize, bitSize) + 1), setAll , logger);
	}
	
	/**
	 * Bits at or past mapSize in the allocated vector are not counted by getSize, which loops only
	 * up to mapSize.
	 */
	private VirtualDiskDataMap3(long diskSize, int bitSize, int mapSize, boolean setAll, DebugLogger2 logger) throws IOException
	{
		super(mapSize);
		
		this.diskSize = diskSize;
		this.bitSize = bitSize;
		this.mapSize = mapSize;
		
		// A null logger is replaced by one whose debug level is 0, so every debug branch below is
		// skipped.
		this.logger = logger != null ? logger : new DebugLogger2();
		
		if (setAll)
		{
			set();
		}
		else
		{
			// The map starts either all used (setAll) or all free; later range calls refine it.
			clear();
		}
		
		if (this.logger.getDebugLevel() > 1)
			printDebug("init", "DiskSize: " + numToString(diskSize) + ", BitSize: " + bitSize + ", ActualMapSize: " + mapSize + ", AllocatedMapSize: " + size());
	}

	/**
	 * Rebuilds a map from a serialized bit array. mapSize stays 0 here, so getSize and
	 * getEffectiveByteArraySize return 0 for an instance built this way.
	 */
	public VirtualDiskDataMap3(byte[] bArray, long diskSize, int bitSize, DebugLogger2 logger)
	{
		super(bArray);
		
		this.diskSize = diskSize;
		this.bitSize = bitSize;
		
		this.logger = logger != null ? logger : new DebugLogger2();

		if (this.logger.getDebugLevel() > 1)
			printDebug("init", "DiskSize: " + numToString(diskSize) + ", BitSize: " + bitSize + ", MapSize: " + numToString(size()));
	}
	
	protected static int toBitIndex(long offset, int bitSize)
	{
		// Offset to block index: one bit covers 2^bitSize bytes. Offset 3 MiB with bitSize 20
		// gives index 3. The int cast limits the map to 2^31 blocks.
		return (int)(offset >> bitSize);
	}
	
	protected static long toOffset(int bitIndex, int bitSize)
	{
		// The widening to long comes before the shift so that large indexes do not overflow int.
		return ((long)bitIndex) << bitSize;
	}
	
	protected static boolean isAligned(long num, int align)
	{
		// True when num is a multiple of 2^align. The mask is built as an int, so align must stay
		// below 31.
		return ((num & ((1 << align) - 1)) == 0);
	}

	protected String getLogName()
	{
		return "VirtualDiskDataMapV2";
	}
	
	public void printDebug(String sInfo, String sDebug)
	{
		logger.log("[" + getLogName() + "." + sInfo + "] " + sDebug);
	}
	
	/**
	 * Returns the size of the disk that this object represents.
	 * @return size of the disk that this object represents
	 */
	@Override
	public long getTotalDiskSize()
	{
		return diskSize;
	}
	
	/**
	 * Returns the bit range to use for each disk segment in the bitmap. This bitSize value 
	 * is used in setting the bits of the disk map.
	 * @return the bit range of the disk map
	 */
	@Override
	public int getBitSize()
	{
		return bitSize;
	}
	
	public int getNativeDebugLevel()
	{
		// Maps the logger level (3 or more, 2, below 2) onto a native level of 2, 1 or 0.
		if (logger.getDebugLevel() >= 3)
		{
			return 2;
		}
		else if (logger.getDebugLevel() >= 2)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Clusters are converted to bytes as count << iClusterBitSize and clipped to the partition
	 * end. Example: offset 1 MiB, 4 KiB clusters (bit size 12), start cluster 10 gives a disk
	 * start of 1 MiB + 40960.
	 */
	public long setByDiskRange(long PartitionOffset, long PartitionLength, int iClusterBitSize, long lStartCluster, int iNumberOfCluster, boolean method2)
	{
		// Debug
		if (logger.getDebugLevel() >= 2)
		{
			printDebug("setByDiskRange", "Partition offset: " + numToString(PartitionOffset) + ", partition size: " +   numToString(PartitionLength) + ", start cluster: " + lStartCluster + ", total cluster: " + iNumberOfCluster);
		}

		long lStart = PartitionOffset + (lStartCluster << iClusterBitSize);
		long lAdjPartitionLength = PartitionLength - (lStartCluster << iClusterBitSize);
		
		// A start cluster at or past the partition end marks nothing and returns 0.
		if (lAdjPartitionLength <= 0)
		{
			// Debug
			if (logger.getDebugLevel() >= 2)
			{
				printDebug("setByDiskRange", "Over the disk range, ignore this range. Start from " + numToString(lStart) + ". Limit=" + numToString(PartitionOffset + PartitionLength));
			}	

			return 0;
		}
		
		// The casts to long come before the shifts so that cluster counts of 2^19 or more do not
		// overflow int.
		return setByDiskRange(lStart,
				 Math.min(((long)iNumberOfCluster << iClusterBitSize), lAdjPartitionLength), 
				 method2,
				 "java2");
		
	}

    /**
     * Sets the space by the indicated offset range. The offset range specified 
     * might not be aligned at the bit boundary. In fact the range might
     * be non-aligned for both ends.
     * @param lOffset long type disk offset
     * @param lRange long type disk range marked at the specified offset
     * @param bSet set the range or clear the range
     * @return Returns the range set on the bitmap
     */
	@Override
    public long setByDiskRange(long lOffset, long lRange, boolean bSet)
    {
		return setByDiskRange(lOffset, lRange, bSet, "java1");
    }
    
    /**
     * Setting rounds outward, so any block touched by the range becomes used. Clearing rounds
     * inward, so only blocks fully inside the range become free. Example with bitSize 20: clearing
     * from 5 MiB + 100 over 1 MiB - 100 rounds the start up to 6 and the end down to 6, so nothing
     * is cleared.
     */
    public long setByDiskRange(long lOffset, long lRange, boolean bSet, String method)
    {
        // First calculate the offset from the ending position of the range 
        // it has first digit after the range's ending bit.
        long lEndIndex = (lOffset) + lRange;
        // iEndIndex is exclusive in both branches.
        int iStartIndex, iEndIndex;

		if (bSet)
		{
			// Calculate the starting index as it is by default aligned, as the
			// first bit should already be used.
			iStartIndex = toBitIndex(lOffset, bitSize);
			
			// Calculate the end index, making it the first non-aligned bit
			// past the bitmap adjust by adding 1
			iEndIndex   = isAligned(lEndIndex, bitSize) ? toBitIndex(lEndIndex, bitSize) : toBitIndex(lEndIndex, bitSize) + 1;
		}
		else
		{
			// Calculate the starting index as it is by default not aligned, as the
			// it should not start with a used bit.
			iStartIndex = isAligned(lOffset, bitSize) ? toBitIndex(lOffset, bitSize) : toBitIndex(lOffset, bitSize) + 1;
			
			// Calculate the end index, making it the first aligned bit
			// past the range. The index should not have a used bit.
			iEndIndex   = toBitIndex(lEndIndex, bitSize);
		}
        
        // If the start index is not before the end index, nothing is changed.
        if (iStartIndex < iEndIndex)
        {
	        // Set the bits by range
        	if (logger.getDebugLevel() >= 3)
        	{
        		printDebug("setByDiskRange (" + method + ")", (bSet ? " SET" : " CLR") + " - from index '" + iStartIndex + " (" + lOffset + ")' to '" + iEndIndex + " (" + lEndIndex + ")'");
        	}
        	
	        set(iStartIndex, iEndIndex, bSet); // setRange -> BitMap.set(from, to, value)
	        
	        if (logger.getDebugLevel() >= 3)
	        {
	        	try
				{
					// Verification runs only at debug level 3 or above. Any failure is logged and
					// swallowed, so the map change itself stands.
					verifyRange(iStartIndex, iEndIndex, bSet);
				}
				catch (Throwable e)
				{
					logger.log("Verify bit map failed. Reason=" + e.getMessage());
					
					e.printStackTrace();
				}
	        }
        	
	        // Return the range
	        return toOffset((iEndIndex - iStartIndex), bitSize);
        }
        else
        {
        	if (logger.getDebugLevel() >= 3)
        	{
        		printDebug("setByDiskRange (" + method + ")", " SKIP - from index '" + iStartIndex + " (" + lOffset
        				+ ")' to '" + iEndIndex + " (" + lEndIndex + ")'");
        	}
        }
        return 0;
    }

    public void printBitmap(FileWriter file)
    {
		printDebug("printBitmap", "Size: " + size());

        try
        {
	        // Print the row header
	        String sOut = String.format("%4d GB ", 0);
            if (file != null)
            {
            	file.write(sOut);
            }
            else
            {
            	System.out.printf(sOut);
            }
	        
	        for (int i = 0; i < size(); i++)
	        {
	        	// Starts a new row every 1024 bits. The "GB" label assumes blocks of 1 MiB.
	        	if (i != 0 && i % 1024 == 0)
	        	{
	        		sOut = String.format("\n%4d GB ", (i / 1024));
		            if (file != null)
		            {
		            	file.write(sOut);
		            }
		            else
		            {
		            	System.out.printf(sOut);
		            }
	        	}
	        	
	        	if (get(i))
	        	{
	        		sOut = "| 1 ";
	        	}
	        	else
	        	{
	        		sOut = "| 0 ";
	        	}
        		if (file != null)
        		{
        			file.write(sOut);
        		}
        		else
        		{
        			System.out.printf(sOut);
        		}
	        }
	        sOut = "\n";
	        if (file != null)
	        {
	        	file.write(sOut);
	        }
	        else
	        {
	        	System.out.printf(sOut);
	        }
	        
	        printDebug("printBitmap", "Done");
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
    } 
    
    public List<PartitionAllocationMap> getPartitions()
	{
		return partitionMaps;
	}
    
	public long getPartitionAllocationRawSize()
	{
		long lSize = 0;
		
		for (PartitionAllocationMap map : partitionMaps)
		{
			// Used size per partition is the initial used size plus the changes made by markRange
			// since construction.
			lSize += map.initialUsedSize + map.usedDelta;
		}
		
		return lSize;
	}

	@Override
	public long getSkippedPartitionAllocationRawSize()
	{
		long lSize = 0;
		
		for (PartitionAllocationMap map : partitionMaps)
		{
			lSize += map.initialFreeSize;
		}
		
		return lSize;
	}
	
	@Override
	public long getSkippedPartitionSwapFileRawSize()
	{
		long lSize = 0;
		
		for (PartitionAllocationMap map : partitionMaps)
		{
			lSize += map.freeDelta;
		}
		
		return lSize;
	}

	public DiskPartitionsInfo2 getDiskPartitionsInfo()
	{
		if (partitionRecords.size() == 0)
		{
			return null;
		}
		// Returns null rather than an empty info object when no partition record has been logged.
		return new DiskPartitionsInfo2(partitionRecords);
	}
	
    private void verifyRange(int iStartIndex, int iEndIndex, boolean bSet) throws IOException
    {
    	// Builds a reference vector holding only the target range, then checks both the reference
    	// and this map's bits against it.
    	BitMap vTest = new BitMap(size());
    	if (bSet)
    	{
	    	vTest.clear();
	    	vTest.set(iStartIndex, iEndIndex);
	    	
	    	if (vTest.nextSetBit(0) == iStartIndex && (vTest.nextClearBit(iStartIndex) == iEndIndex || vTest.nextClearBit(iStartIndex) == -1) && vTest.nextSetBit(iEndIndex) == -1)
	    	{
	    		// OK
	    	}
	    	else
	    	{
	    		throw new RuntimeException("Bitmap failed to set the correct range from " + iStartIndex + " to " + iEndIndex);
	    	}
	    	
	    	// ANDing with this map keeps only set bits that lie inside the range, so the check
	    	// confirms every bit in the range is set.
	    	BitMap vAnd = BitMap.and(vTest, this);
	    	
	    	if (vAnd.nextSetBit(0) == iStartIndex && (vAnd.nextClearBit(iStartIndex) == iEndIndex || vAnd.nextClearBit(iStartIndex) == -1) && vAnd.nextSetBit(iEndIndex) == -1)
	    	{
	    		// OK
	    	}
	    	else
	    	{
	    		throw new RuntimeException("Failed to set the bitmap from " + iStartIndex + " to " + iEndIndex);
	    	}
    	}
    	else
    	{
	    	vTest.set();
	    	vTest.clear(iStartIndex, iEndIndex);
	    	
	    	if (vTest.nextClearBit(0) == iStartIndex && (vTest.nextSetBit(iStartIndex) == iEndIndex || vTest.nextSetBit(iStartIndex) == -1) && vTest.nextClearBit(iEndIndex) == -1)
	    	{
	    		// OK
	    	}
	    	else
	    	{
	    		throw new RuntimeException("Bitmap failed to clear the correct range from " + iStartIndex + " to " + iEndIndex);
	    	}
	    	
	    	// ORing fills everything outside the range, so the check confirms every bit inside it
	    	// is clear.
	    	BitMap vOr = BitMap.or(vTest, this);
	    	
	    	if (vOr.nextClearBit(0) == iStartIndex && (vOr.nextSetBit(iStartIndex) == iEndIndex || vOr.nextSetBit(iStartIndex) == -1) && vOr.nextClearBit(iEndIndex) == -1)
	    	{
	    		// OK
	    	}
	    	else
	    	{
	    		throw new RuntimeException("Failed to clear the bitmap from " + iStartIndex + " to " + iEndIndex);
	    	}
    	}
    }
    
    /**
     * Returns the actual bit map size in bytes.
     * @return actual bit map size in bytes
     */
	public int getEffectiveByteArraySize()
	{
		// Rounds down, so up to 7 trailing bits of mapSize are not counted in bytes.
		return (mapSize>>3);	
	}

	@Override
	public long getUsedSize()
	{
	    try
		{
			return getSize(false);
		}
	    catch (Throwable t)
		{
	    	throw new RuntimeException(t);
		}
	}
	
	public long getSize(boolean isUnused) throws IOException
	{
		long lSize = 0;
		for (int i = 0; i < mapSize; i++)
		{
			if (isUnused)
			{
				if (!get(i))
				{
					lSize++;
				}
			}
			else
			{
				if (get(i))
				{
					lSize++;
				}
			}
		}

		// The count of bits is converted to bytes. Example: 3 used bits with bitSize 20 gives 3
		// MiB.
		return lSize<<bitSize;
	}

    /**
     * Returns the next run of set bits (or clear bits) between the
     * given offsets as a disk range.
     * @param lStart long type start offset
     * @param lEnd long type end offset, -1 to use the bitmap size
     * @param bReturnUnuse true to look for set bits, false to look for clear bits
     * @return the next range found, or null if there is none
     */
	public DiskRange getNextRange(long lStart, long lEnd, boolean bReturnUnuse)
	{
		// -1 substitutes size(), a bit count, which is then shifted again like a byte offset.
		if (lEnd == -1)
		{
			lEnd = size();
		}

		// Convert positions to indexes.
		int iStartIndex = toBitIndex(lStart, bitSize);
		int iEndIndex   = toBitIndex(lEnd, bitSize);
		
        checkRange(iStartIndex, iEndIndex); // checkIndexRange -> BitMap.checkRange
		
		int iRangeStart;
		int iRangeEnd;
		if (bReturnUnuse)
		{
			iRangeStart = nextSetBit(iStartIndex);
			// A run starting exactly at iEndIndex is still returned, because the test is strictly
			// greater than.
			if (iRangeStart == -1 || iRangeStart > iEndIndex)
			{
				return null;
			}
			
			iRangeEnd = nextClearBit(iRangeStart);
		}
		else
		{
			iRangeStart = nextClearBit(iStartIndex);
			if (iRangeStart == -1 || iRangeStart > iEndIndex)
			{
				return null;
			}
			
			iRangeEnd = nextSetBit(iRangeStart);
		}

		long lOffset = toOffset(iRangeStart, bitSize);
		// The range is clipped to lEnd when the run continues past the end index or reaches the
		// end of the bitmap.
		lEnd         = ((iRangeEnd != -1 && iRangeEnd < iEndIndex) ? toOffset(iRangeEnd, bitSize) : lEnd);
		
		// The length is an int, so a single run must be under 2 GiB.
		return new DiskRange(lOffset, (int)(lEnd-lOffset));
	}
	
	public void setPartitionAllocationBitmap(long lPartitionOffset, long lPartitionSize, int iClusterBitSize, byte[] bArray, long lAllocatedSize, long lActualSize, String method) throws IOException
	{
		// Debug
		if (logger.getDebugLevel() >= 3)
		{
			printDebug(method + "-setPartitionAllocationBitmap", "lPartitionOffset='" + lPartitionOffset + "', lPartitionSize='" + lPartitionSize + "', iBytePerClusterBitSize='" + iClusterBitSize + "', lAllocatedSize='" + lAllocatedSize + "', lActualSize='" + lActualSize + "'");
		}
		
		// lActualSize is cast to int. The constructor throws IOException when the buffer is
		// shorter than the partition's cluster bitmap.
		PartitionAllocationMap map = new PartitionAllocationMap(lPartitionOffset, lPartitionSize, iClusterBitSize, bArray, (int)lActualSize);

		if (logger.getDebugLevel() > 1)
		{
			printDebug(method + "-partition", "lPartitionOffset='" + lPartitionOffset + "', lPartitionSize='" + lPartitionSize + "', lInitialUsedSize='" + map.initialUsedSize + "', lInitialFreeSize='" + map.initialFreeSize + "'");
		}
		
		partitionMaps.add(map);
	}

	private PartitionAllocationMap findPartitionMap(long lPartitionOffset)
	{
		for (PartitionAllocationMap map : partitionMaps)
		{
			// Partitions are matched by exact offset only; the first match wins.
			if (lPartitionOffset == map.partitionOffset)
			{
				return map;
			}
		}
		
		return null;
	}
	
	/**
	 * Frees each disk block whose clusters are all free in its partition's allocation bitmap. The
	 * result replaces clearedBlockSize instead of adding to it.
	 */
	public void clearBlockFromPartitionAllocationMap() throws IOException
	{
		long lClearedBlockSize = 0;

		int iBytePerBlockBitSize = getBitSize();
		for (PartitionAllocationMap map : partitionMaps)
		{
			if (logger.getDebugLevel() >= 3)
			{
				printDebug("clearBlockFromPartitionAllocationMap", " from='" + map.partitionOffset + "', size='" + map.partitionSize + "'");
			}
			
			// Throws if the bitmap no longer matches the initial sizes plus the recorded deltas.
			map.verifySizes();
			
			int iByteSize = 1 << iBytePerBlockBitSize;
			int iBytePerCluster = 1 << map.clusterBitSize;
			
			// When the partition start is not block aligned, the first iBadDataSize bytes up to
			// the next block boundary are skipped. Example: 1 MiB blocks and offset 32256 give
			// 1016320 skipped bytes.
			int iFileSystemOffsetSize = (int)(map.partitionOffset & (iByteSize - 1));
			int iBadDataSize = (iFileSystemOffsetSize > 0 ? (iByteSize - iFileSystemOffsetSize): 0);
			// The skipped bytes are expressed in clusters; iBitmapStartIndex is the bitmap byte
			// that holds that cluster.
			int iPartitionOffset = iBadDataSize >> map.clusterBitSize;
			
			boolean isResidue = ((iBadDataSize & (iBytePerCluster - 1)) != 0);
			
			int iBitmapStartIndex = (iPartitionOffset>>3);
			int iBitmapPartitionBlockSize = iBytePerBlockBitSize - map.clusterBitSize;
			// Bitmap bytes per disk block. Example: 1 MiB blocks with 4 KiB clusters give 256
			// clusters, which is 32 bytes.
			int iBitmapRangeSize = (1 << iBitmapPartitionBlockSize)>>3;
			
			// One extra byte is checked when the block start is not cluster aligned
			int iBitmapCopySize = (isResidue ? (iBitmapRangeSize + 1): iBitmapRangeSize);
			
		    byte[] bArray = map.getBitmapBytes();    	
			// The last 16 bitmap bytes are never scanned, so blocks there are never freed here.
			int iBitmapMax = map.getBitmapSize()-16;
			
			for (int iCurrent = iBitmapStartIndex; iCurrent < iBitmapMax && (iCurrent + iBitmapRangeSize) <= iBitmapMax; iCurrent += iBitmapRangeSize)
			{
				byte[] bRange = new byte[iBitmapCopySize];
				System.arraycopy(bArray, iCurrent, bRange, 0, iBitmapCopySize);
				
				if (isAllZero(bRange))
				{
					// The block offset is the partition offset plus the skipped bytes plus the
					// scanned bitmap bytes turned into bytes (times 8 clusters, times the cluster
					// size).
					clearBlock(map.partitionOffset + iBadDataSize + ((long)(iCurrent - iBitmapStartIndex)<<3<<map.clusterBitSize), iBytePerBlockBitSize);
					
					lClearedBlockSize += iByteSize;
				}
			}
		}
		
		clearedBlockSize = lClearedBlockSize;
	}
	
	public long getClearedBlockSizeFromPartitionAllocationMap()
	{
		return clearedBlockSize;
	}
	
	protected void clearBlock(long lOffset, int bitSize) throws IOException
	{
		// Clears one bit. A block offset only partly on the disk still clears the block that holds
		// it.
		int iIndex = (int)(lOffset >> bitSize);
		clear(iIndex);
		
		if (logger.getDebugLevel() >= 9)
		{
			printDebug("clearBlock", " - CLR index '" + iIndex + " (" + lOffset + ")'");
		}
	}
	
	public void clearPartitionAllocationBitmap(long lPartitionOffset, long lPartitionSize, int iClusterBitSize, long lStartCluster, int iNumberOfCluster, String method) throws IOException
	{
		boolean bClear = false;
		
		PartitionAllocationMap map = findPartitionMap(lPartitionOffset);
		// With no bitmap logged for this partition, one is made with every cluster used, so that
		// the range cleared below is the only free space.
		if (map == null)
		{
			// Create with all set bits when the partition allocation bitmap is not available
			BitMap v = new BitMap((int)(lPartitionSize>>iClusterBitSize));
			v.set();
			
			long size = ((lPartitionSize>>iClusterBitSize)>>3);
			setPartitionAllocationBitmap(lPartitionOffset, lPartitionSize, iClusterBitSize, v.toByteArray(), size, size, method + "-clearPartitionAllocationBitmap");
			
			map = findPartitionMap(lPartitionOffset);
		}

		if (logger.getDebugLevel() >= 3)
		{
			printDebug(method + "-clearPartitionAllocationBitmap", "lPartitionOffset='" + lPartitionOffset + "', lPartitionSize='" + lPartitionSize + "', iBytePerClusterBitSize='" + iClusterBitSize + "', lStartCluster='" + lStartCluster + "', iNumOfCluster='" + iNumberOfCluster + "'");
		}

		if (map == null)
		{
			printDebug(method + "-clearPartitionAllocationBitmap", "partition is NULL");
			return;
		}
		else
		{
			// bClear is always false here, so the cluster range is marked free.
			map.markRange((int)lStartCluster, iNumberOfCluster, bClear);
		}
	}
	
	private boolean isAllZero(byte[] bArray)
	{
		for (byte b : bArray)
		{
			if (b != 0) return false;
		}
		return true;
	}
    
	public void logParserMessage(String sMsg)
	{
		printDebug("logParserMessage", sMsg);
	}
	
    public void logParserMFTRecordInfo(long lPartitionOffset, long lPartitionSize, int iSectorBitSize, int iClusterBitSize, int iMFTRecordBitSize, long iMFTRecordOffset)
    {
		// Debug
		if (logger.getDebugLevel() >= 2)
		{
			printDebug("logParserMFTRecordInfo", "Partition offset: " + numToString(lPartitionOffset) + ", partition size: " + numToString(lPartitionSize) + ", sector bit size: " + iSectorBitSize + ", cluster bit size: " + iClusterBitSize + ", file record bit size: " + iMFTRecordBitSize + ", file record offset: " + numToString(iMFTRecordOffset));
		}
		
    	partitionRecords.add(new PartitionRecordInfo(lPartitionOffset, lPartitionSize, iSectorBitSize, iClusterBitSize, iMFTRecordBitSize, iMFTRecordOffset));
    }
    
    public void logParserFileRecordInfoByContent(long lPartitionOffset, long lPartitionSize, int iClusterBitSize, long lFileRecordNumber, byte[] bArray, long lAllocatedSize, long lActualSize)
    {
    	String method = "logParserFileRecordInfoByContent";

		// Only file record number 6 is accepted here
		if (lFileRecordNumber != 6)
		{
			// Debug
			printDebug("logParserFileRecordInfoByContent", "Invalid file record number (" + lFileRecordNumber + "). lPartitionOffset='" + lPartitionOffset + "', lPartitionSize='" + lPartitionSize + "', iBytePerClusterBitSize='" + iClusterBitSize + "', lAllocatedSize='" + lAllocatedSize + "', lActualSize='" + lActualSize + "'");
			return;
		}

		try
		{
			setPartitionAllocationBitmap(lPartitionOffset, lPartitionSize, iClusterBitSize, bArray, lAllocatedSize, lActualSize, "logParserFileRecordInfoByContent");
		}
		catch (Throwable t)
		{
			// Failures such as a too-short buffer are only logged, and the partition gets no map.
			printDebug("logParserFileRecordInfoByContent", t.getMessage());
		}
    }
    
    public void logParserFileRecordInfoByAddress(long lPartitionOffset, long lPartitionSize, int iClusterBitSize, long lFileRecordNumber, long lStartCluster, int iNumberOfCluster)
    {
    	String method = "logParserFileRecordInfoByAddress";

		// File record numbers up to 15 are rejected here
		if (lFileRecordNumber <= 15)
		{
			// Debug
			printDebug("logParserFileRecordInfoByAddress", "Invalid file record number (" + lFileRecordNumber + "). lPartitionOffset='" + lPartitionOffset + "', lPartitionSize='" + lPartitionSize + "', iBytePerClusterBitSize='" + iClusterBitSize + "', lStartCluster='" + lStartCluster + "', iNumOfCluster='" + iNumberOfCluster + "'");
			return;
		}

		try
		{
			clearPartitionAllocationBitmap(lPartitionOffset, lPartitionSize, iClusterBitSize , lStartCluster, iNumberOfCluster, "logParserFileRecordInfoByAddress");
		}
		catch (Throwable t)
		{
			printDebug("logParserFileRecordInfoByAddress", t.getMessage());
		}
    }
	
	public static void main(String[] args)
	{
		try
		{
			int iMax = 20;
			// The self-test uses a 65 MiB disk with 1 MiB blocks.
			long iDebugMax = 65L << iMax;
			
			VirtualDiskDataMap3 x = new VirtualDiskDataMap3(iDebugMax, iMax, false, null);

			x.setByDiskRange((1L << iMax), (3L << (iMax - 1)), true);
			x.setByDiskRange((5L << iMax), (3L << iMax), true);
			x.setByDiskRange((10L << iMax), (3L << iMax), true);
			x.printBitmap(null);
			x.setByDiskRange((1L << iMax), (3L << (iMax - 1)), false);
			x.setByDiskRange((5L << iMax) + 100, ((1L << iMax) - 100), false);
			x.setByDiskRange((10L << iMax), (1L << iMax), false);
			x.printBitmap(null);
			
			String test = Base64.encode(x.toByteArray());
			System.out.println("??? - " + test);
			x = new VirtualDiskDataMap3(Base64.decode(test), iDebugMax, iMax, null);
			x.printBitmap(null);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
}

/*
 * Bitmap over a virtual disk in which each bit covers 2^bitSize bytes, sized by rounding up so a
 * partial last block still gets a bit. setRange turns a byte range into bit indices, rounding
 * outward when marking allocated and inward when clearing, so clear bits only cover wholly free
 * blocks; setPartitionRange turns a run of clusters inside a partition into such a range, clipped
 * to the partition. setPartitionAllocationMap scans each PartitionAllocation's byte map and clears
 * the disk bit of every block whose bytes are all zero, adding the block size to sizes[0]. At log
 * level 3 or above each setRange re-checks the map through verifyRange.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.ani.util.BitMap;

import java.util.Iterator;
import java.util.LinkedList;

public class VirtualDiskDataMap
    extends DiskBitMap
{

    @lombok.SneakyThrows
    public VirtualDiskDataMap(long lDiskSize, int iBitSize, boolean bSet, MapLogger ml)
    {
        // A disk of 10 MiB plus 1 byte with bitSize 20 gives 10 + 1 = 11 bits.
        super(isAligned(lDiskSize, iBitSize) ? toBitIndex(lDiskSize, iBitSize) : toBitIndex(lDiskSize, iBitSize) + 1);
        MODE_NONE = 0;
        MODE_CA = 1;
        MODE_SW = 2;
        BITS_PER_BYTE = 8;
        BYTE_SHIFT = 9;
        TYPE_CA = 1;
        TYPE_SW = 2;
        pending = new LinkedList<>();
        sizes = (new Long[] {
            0L, 0L
        });
        partitions = new LinkedList<>();
        diskSize = lDiskSize;
        bitSize = iBitSize;
        // A null logger becomes a MapLogger, whose level 0 turns off all logging here.
        logger = ml == null ? new MapLogger() : ml;
        if(bSet)
            set();
        else
            clear();
        if(logger.getLevel() > 1)
            log("init", "DiskSize: " + formatSize(lDiskSize) + ", BitSize: " + iBitSize + ", MapSize: " + formatSize(size()));
    }

    protected static int toBitIndex(long lOffset, int iBitSize)
    {
        return (int)(lOffset >> iBitSize);
    }

    protected static long toByteOffset(int iBit, int iBitSize)
    {
        return (long)iBit << iBitSize;
    }

    /**
     * With bitSize 12, 8192 is aligned and 8193 is not.
     */
    protected static boolean isAligned(long lOffset, int iBitSize)
    {
        return (lOffset & (1 << iBitSize) - 1) == 0L;
    }

    protected String getMapName()
    {
        return "VirtualDiskDataMap";
    }

    public void log(String sType, String sMsg)
    {
        logger.print("[" + getMapName() + "." + sType + "] " + sMsg + "\n");
    }

    public long getDiskSize()
    {
        return diskSize;
    }

    public int getBitSize()
    {
        return bitSize;
    }

    public int getLogLevel()
    {
        // Logger levels 3 and up map to 2, level 2 to 1, and anything lower to 0.
        return logger.getLevel() >= 3 ? 2 : logger.getLevel() < 2 ? 0 : 1;
    }

    public void setPartitionRange(long lPartitionOffset, long lPartitionSize, int iBitSize, long lClusterOffset, int iLength, int iPartitionType, boolean bAllocated)
    {
        String aType;
        // Partition types other than 1 and 2 are ignored silently.
        if(iPartitionType == TYPE_CA)
            aType = "setByDiskRange - CA";
        else
        if(iPartitionType == TYPE_SW)
            aType = "setByDiskRange - SW";
        else
            return;
        if(logger.getLevel() >= 2)
            log(aType, "Partition offset: " + formatSize(lPartitionOffset) + ", partition size: " + formatSize(lPartitionSize) + ", start cluster: " + lClusterOffset + ", total cluster: " + iLength);
        // Cluster index to byte offset within the partition: cluster 10 with iBitSize 12 is 40960.
        long lOffset = lClusterOffset << iBitSize;
        long lStart = lPartitionOffset + lOffset;
        long lPartitionRemain = lPartitionSize - lOffset;
        // A run starting at or past the partition's end is dropped.
        if(lPartitionRemain <= 0L)
        {
            if(logger.getLevel() >= 2)
                log("setByDiskRange", "Over the disk range, ignore this range. Start from " + formatSize(lStart) + ". Limit=" + formatSize(lPartitionOffset + lPartitionSize));
            return;
        } else
        {
            // Clipped to the partition: with size 100000 and offset 40960, 20 clusters (81920
            // bytes) shrink to the remaining 59040.
            setRange(lStart, Math.min((long)iLength << iBitSize, lPartitionRemain), bAllocated, "native");
            return;
        }
    }

    public long setRange(long lStart, long lLength, boolean bAllocated, String aType)
    {
        long lLimit = lStart + lLength;
        int iStart;
        int iLimit;
        // With bitSize 12, lStart 5000 and lLength 10000 (limit 15000), allocating sets bits 1 to
        // 3, while freeing clears only bit 2, the one block wholly inside the range.
        if(bAllocated)
        {
            iStart = toBitIndex(lStart, bitSize);
            iLimit = isAligned(lLimit, bitSize) ? toBitIndex(lLimit, bitSize) : toBitIndex(lLimit, bitSize) + 1;
        } else
        {
            iStart = isAligned(lStart, bitSize) ? toBitIndex(lStart, bitSize) : toBitIndex(lStart, bitSize) + 1;
            iLimit = toBitIndex(lLimit, bitSize);
        }
        if(logger.getLevel() >= 3)
            log("setByDiskRange (" + aType + ")", " (" + bAllocated + ") from \'" + lStart + "\' to \'" + lLimit + "\'");
        // Freeing less than one whole block gives an empty range, which leaves the map alone and
        // returns 0.
        if(iStart < iLimit)
        {
            if(logger.getLevel() >= 3)
                log("setByDiskRange (" + aType + ")", " - from \'" + iStart + "\' to \'" + iLimit + "\'");
            super.set(iStart, iLimit, bAllocated);
            if(logger.getLevel() >= 3)
                try
                {
                    // Verification failures are printed, not thrown.
                    verifyRange(iStart, iLimit, bAllocated);
                }
                catch(Throwable e)
                {
                    logger.print("Verify bit map failed. Reason=" + e.getMessage());
                    e.printStackTrace();
                }
            // Bytes covered by the changed bits, so 3 bits at bitSize 12 give 12288.
            return toByteOffset(iLimit - iStart, bitSize);
        } else
        {
            return 0L;
        }
    }

    public long getAllocatedBytes()
    {
        return sizes[0].longValue();
    }

    public long getReservedBytes()
    {
        return sizes[1].longValue();
    }

    public long getAllocatedSize()
    {
        return getAllocatedBytes();
    }

    public long getReservedSize()
    {
        return getReservedBytes();
    }

    @lombok.SneakyThrows
    private void verifyRange(int iStart, int iLimit, boolean bAllocated)
    {
        // Builds a map holding only the expected run, checks it, then combines it with this map
        // (AND when setting, OR when clearing) and checks that the result still shows that single
        // run; a -1 from the boundary search is also accepted.
        BitMap verify = new BitMap(size());
        if(bAllocated)
        {
            verify.clear();
            verify.set(iStart, iLimit);
            if(verify.nextSetBit(0) != iStart || verify.nextClearBit(iStart) != iLimit && verify.nextClearBit(iStart) != -1 || verify.nextSetBit(iLimit) != -1)
                throw new RuntimeException("Bitmap failed to set the correct range from " + iStart + " to " + iLimit);
            BitMap result = BitMap.and(verify, this);
            if(result.nextSetBit(0) != iStart || result.nextClearBit(iStart) != iLimit && result.nextClearBit(iStart) != -1 || result.nextSetBit(iLimit) != -1)
                throw new RuntimeException("Failed to set the bitmap from " + iStart + " to " + iLimit);
        } else
        {
            verify.set();
            verify.clear(iStart, iLimit);
            if(verify.nextClearBit(0) != iStart || verify.nextSetBit(iStart) != iLimit && verify.nextSetBit(iStart) != -1 || verify.nextClearBit(iLimit) != -1)
                throw new RuntimeException("Bitmap failed to clear the correct range from " + iStart + " to " + iLimit);
            BitMap result = BitMap.or(verify, this);
            if(result.nextClearBit(0) != iStart || result.nextSetBit(iStart) != iLimit && result.nextSetBit(iStart) != -1 || result.nextClearBit(iLimit) != -1)
                throw new RuntimeException("Failed to clear the bitmap from " + iStart + " to " + iLimit);
        }
    }

    public void setPartitionAllocationMap()
    {
        int iMapBitSize = getBitSize();
        PartitionAllocation pa;
        for(Iterator<PartitionAllocation> pas = partitions.iterator(); pas.hasNext();)
        {
            pa = pas.next();
            if(logger.getLevel() >= 3)
                log("setPartitionAllocationMap", " from=\'" + pa.start + "\', size=\'" + pa.size + "\'");
            int lBlockSize = 1 << iMapBitSize;
            int lClusterSize = 1 << pa.clusterBits;
            // uOffset is the distance from the partition start to the next block boundary, or 0 if
            // it is already aligned: start 1.5 MiB with bitSize 20 gives 0.5 MiB, which is 128
            // clusters of 4096 bytes and a starting byte of 16.
            int uOffsetRemain = (int)(pa.start & (long)(lBlockSize - 1));
            int uOffset = uOffsetRemain <= 0 ? 0 : lBlockSize - uOffsetRemain;
            int uOffsetCluster = uOffset >> pa.clusterBits;
            boolean bFragment = (uOffset & lClusterSize - 1) != 0;
            // One allocation byte holds 8 clusters, hence >> 3. Example: bitSize 20 and
            // clusterBits 12 give 256 clusters, so 32 bytes per block. If bitSize exceeds
            // clusterBits by less than 3, the step is held at 1 byte so iPos still advances.
            int iStart = uOffsetCluster >> 3;
            int lBlockClusterCount = 1 << iMapBitSize - pa.clusterBits;
            int uBlockByteSize = Math.max(1, lBlockClusterCount >> 3);
            // When the boundary falls inside a cluster, one extra byte is compared so the cluster
            // straddling it is included.
            int lBlockSearchSize = bFragment ? uBlockByteSize + 1 : uBlockByteSize;
            byte availableMap[] = pa.getAllocationBytes();
            // The last 16 bytes of the allocation map are never scanned.
            int iEnd = availableMap.length - 16;
            // Only whole block-sized steps that fit before iEnd are examined.
            for(int iPos = iStart; iPos < iEnd && iPos + uBlockByteSize <= iEnd; iPos += uBlockByteSize)
            {
                byte cmp[] = new byte[lBlockSearchSize];
                System.arraycopy(availableMap, iPos, cmp, 0, lBlockSearchSize);
                // Every cluster bit covering this block is zero.
                if(isAllZero(cmp))
                {
                    long lClusterOffsetBase = pa.start + (long)uOffset;
                    long lClusterBlockCount = (long)(iPos - iStart) << 3;
                    long lClusters = lClusterBlockCount << pa.clusterBits;
                    // Disk offset is partition start plus uOffset plus eight clusters per byte
                    // scanned: in the example above, iPos 48 is 32 bytes past the start, so 256
                    // clusters or 1 MiB, and the offset 3 MiB clears bit 3.
                    clearCluster(lClusterOffsetBase + lClusters, iMapBitSize);
                    sizes[0] = sizes[0] + lBlockSize;
                }
            }

        }

    }

    @lombok.SneakyThrows
    protected void clearCluster(long lOffset, int iBitSize)
    {
        clear((int)(lOffset >> iBitSize));
    }

    private boolean isAllZero(byte abData[])
    {
        byte abData1[] = abData;
        int i = abData1.length;
        for(int j = 0; j < i; j++)
        {
            byte b = abData1[j];
            if(b != 0)
                return false;
        }

        return true;
    }

    private final int MODE_NONE;
    private final int MODE_CA;
    private final int MODE_SW;
    private final int BITS_PER_BYTE;
    private final int BYTE_SHIFT;
    protected final int TYPE_CA;
    protected final int TYPE_SW;
    protected MapLogger logger;
    protected long diskSize;
    protected int bitSize;
    protected LinkedList<Object> pending;
    /**
     * sizes[0] is returned as the allocated byte count and sizes[1] as the reserved count; both
     * start at 0.
     */
    protected Long sizes[];
    protected LinkedList<PartitionAllocation> partitions;
}

/*
 * Keeps a bitmap over a virtual disk in which each bit stands for 2^bitSize bytes. setByDiskRange
 * marks byte ranges, rounding outward when setting and inward when clearing, and getUsedSize turns
 * the runs of set bits back into bytes. Partition records arrive through logMFTRecord, and
 * per-partition cluster bitmaps through setBitmap or setToAllocationMap. After those bitmaps are
 * registered, setPartitionAllocationMap clears each map unit whose clusters are all free. Skipped
 * byte totals build up in skippedSizes. A map saved with toByteArray can be rebuilt with the
 * byte-array constructor.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.ani.util.BitMap;
import com.ixdaria.ani.util.Base64;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;

public class VirtualDiskDataMap2 extends DiskDataMap
{
    private final int FREE_STATE = 0;
    private final int USED_STATE = 1;
    private final int MIXED_STATE = 2;
    private final int BYTE_BITS = 8;
    private final int BYTE_BITS_PLUS_ONE = BYTE_BITS + 1;

    /**
     * Codes for the fileType argument of the seven-argument setByDiskRange; any other value makes
     * that call return without changing the map.
     */
    protected final int ALLOCATION_TYPE = 1;
    protected final int SWAP_FILE_TYPE = 2;

    protected DebugLogger logger;
    protected long diskSize;
    protected int bitSize;
    protected LinkedList<PartitionRecord> partitions = new LinkedList<PartitionRecord>();
    /**
     * Index 0 totals bytes cleared by setPartitionAllocationMap, and index 1 totals bytes of
     * cluster runs passed to setToAllocationMap.
     */
    protected Long[] skippedSizes = {0L, 0L};
    /**
     * Cluster bitmaps keyed by their offset; findBitmap returns the first entry with a matching
     * offset.
     */
    protected LinkedList<BitmapEntry> bitmaps = new LinkedList<BitmapEntry>();

    /**
     * With bitSize 20, a 65 MiB disk gives a 65-bit map and a 65 MiB + 1 byte disk gives 66 bits;
     * initialSet starts every bit set or every bit clear.
     */
    public VirtualDiskDataMap2(long diskSize, int bitSize, boolean initialSet, DebugLogger logger) throws IOException
    {
        //Round up so that a partial last unit gets its own bit
        super(
                isAligned(diskSize, bitSize) ?
                        toBitIndex(diskSize, bitSize) :
                        toBitIndex(diskSize, bitSize) + 1
        );
        this.diskSize = diskSize;
        this.bitSize = bitSize;
        this.logger = (logger != null) ? logger : new DebugLogger();

        if (initialSet)
            set();
        else
            clear();

        if (this.logger.getDebugLevel() > 1)
            printDebug("init", "DiskSize: " + numToString(diskSize) + ", BitSize: " + bitSize + ", MapSize: " + numToString((long) this.size()));
    }

    /**
     * The byte array holds only the bits, so diskSize and bitSize must be the same values the
     * saved map was built with.
     */
    public VirtualDiskDataMap2(byte[] b, long diskSize, int bitSize, DebugLogger logger)
    {
        super(b);
        this.diskSize = diskSize;
        this.bitSize = bitSize;
        this.logger = (logger != null) ? logger : new DebugLogger();

        if (this.logger.getDebugLevel() > 1)
            printDebug("init", "DiskSize: " + numToString(diskSize) + ", BitSize: " + bitSize + ", MapSize: " + numToString((long) this.size()));
    }

    /**
     * Truncates toward the unit that holds the offset; 5 MiB + 100 with bitSize 20 gives index 5.
     */
    protected static int toBitIndex(long size, int bitSize)
    {
        return (int) (size >> bitSize);
    }

    protected static long toDiskOffset(int bitIndex, int bitSize)
    {
        return (long) bitIndex << bitSize;
    }

    /**
     * True when the low bitSize bits are zero. The mask is built as an int.
     */
    protected static boolean isAligned(long size, int bitSize)
    {
        return (size & ((1 << bitSize) - 1)) == 0;
    }

    protected String getMapName()
    {
        return "VirtualDiskDataMap";
    }

    public void printDebug(String sSub, String sInfo)
    {
        logger.log("[" + getMapName() + "." + sSub + "] " + sInfo + "\n");
    }

    @Override
    public long getTotalDiskSize()
    {
        return diskSize;
    }

    @Override
    public int getBitSize()
    {
        return bitSize;
    }

    /**
     * Turns the logger level into 0, 1 or 2: level 3 and above gives 2, level 2 gives 1, and
     * anything lower gives 0.
     */
    public int getNativeDebugLevel()
    {
        if (logger.getDebugLevel() >= 3)
            return 2;
        else if (logger.getDebugLevel() >= 2)
            return 1;
        else
            return 0;
    }

    public void logInfo(String sInfo)
    {
        printDebug("native", sInfo);
    }

    public void logMFTRecord(long startOffset, long length, int sectorBitSize, int clusterBitSize, int MFTRecordBitSize, long offsetOfMFTRecord)
    {
        if (logger.getDebugLevel() >= 2)
            printDebug("logMFTRecord", "Partition offset: " + numToString(startOffset) + ", partition size: " + numToString(length) + ", sector bit size: " + sectorBitSize + ", cluster bit size: " + clusterBitSize + ", file record bit size: " + MFTRecordBitSize + ", file record offset: " + numToString(offsetOfMFTRecord));
        // Records are kept in arrival order and returned by getDiskPartitionsInfo.
        partitions.add(new PartitionRecord(startOffset, length, sectorBitSize, clusterBitSize, MFTRecordBitSize, offsetOfMFTRecord));
    }

    public boolean isLookupFile(String sLocation)
    {
        return false;
    }

    /**
     * Turns a cluster run inside a partition into a disk byte range. With startOffset 1 MiB,
     * clusterBitSize 12, startCluster 10 and totalClusters 5, the range starts at 1 MiB + 40960
     * and is 20480 bytes long. That length is capped by what remains of the partition.
     */
    public void setByDiskRange(long startOffset, long length, int clusterBitSize, long startCluster, int totalClusters, int fileType, boolean isSetScope)
    {
        String sMethod;
        if (fileType == ALLOCATION_TYPE)
            sMethod = "setByDiskRange - CA";
        else if (fileType == SWAP_FILE_TYPE)
            sMethod = "setByDiskRange - SW";
        else
            return;

        if (logger.getDebugLevel() >= 2)
            printDebug(sMethod, "Partition offset: " + numToString(startOffset) + ", partition size: " + numToString(length) + ", start cluster: " + startCluster + ", total cluster: " + totalClusters);
        long lClusterStart = startCluster << clusterBitSize;
        long lClusterStartOffset = startOffset + lClusterStart;

        //Remaining partition size after the start cluster
        long lResidualSize = length - lClusterStart;
        if (lResidualSize <= 0)
        {
            if (logger.getDebugLevel() >= 2)
                printDebug("setByDiskRange", "Over the disk range, ignore this range. Start from " + numToString(lClusterStartOffset) + ". Limit=" + numToString(startOffset + length));
            return;//Over the disk range, ignore
        }
        //The cluster range may exceed 'lResidualSize', so take the smaller of the two
        setByDiskRange(lClusterStartOffset, Math.min((long) totalClusters << clusterBitSize, lResidualSize), isSetScope, "native");
    }

    @Override
    public long setByDiskRange(long lStartOffset, long lLength, boolean isSetScope)
    {
        return setByDiskRange(lStartOffset, lLength, isSetScope, "java");
    }

    /**
     * Returns the bytes covered by the bits it changed. With bitSize 20 and the range 1 MiB to 2.5
     * MiB, setting touches bits 1 and 2 and returns 2 MiB, while clearing touches only bit 1 and
     * returns 1 MiB.
     */
    public long setByDiskRange(long lStartOffset, long lLength, boolean isSetScope, String sLocation)
    {
        int startVIndex;
        int endVIndex;
        long lEndOffset = lStartOffset + lLength;

        //Only clear the full bit size between the scope. If single bit size is not match the scope, we will ignore the rest of
        //scope clear
        //Set the full bit size between the scope. If single bit size is not match the scope, we want to set the rest of
        //scope
        if (isSetScope)
        {
            startVIndex = toBitIndex(lStartOffset, bitSize);
            endVIndex = isAligned(lEndOffset, bitSize) ?
                    toBitIndex(lEndOffset, bitSize) :
                    toBitIndex(lEndOffset, bitSize) + 1;
        }
        else
        {
            startVIndex = isAligned(lStartOffset, bitSize) ?
                    toBitIndex(lStartOffset, bitSize) :
                    toBitIndex(lStartOffset, bitSize) + 1;

            endVIndex = toBitIndex(lEndOffset, bitSize);
        }

        if (logger.getDebugLevel() >= 3)
            printDebug("setByDiskRange (" + sLocation + ")", " (" + isSetScope + ") from '" + lStartOffset + "' to '" + lEndOffset + "'");

        // A clear range that sits inside a single unit changes nothing. Clearing 5 MiB + 100 for 1
        // MiB - 100 gives start and end both at 6, so the call returns 0.
        if (startVIndex < endVIndex)
        {
            if (logger.getDebugLevel() >= 3)
                printDebug("setByDiskRange (" + sLocation + ")", " - from '" + startVIndex + "' to '" + endVIndex + "'");
            super.setRange(startVIndex, endVIndex, isSetScope);

            //Do verify after set
            if (logger.getDebugLevel() >= 3)
            {
                try
                {
                    // Verification runs only at debug level 3; a mismatch is logged and printed,
                    // and never thrown to the caller.
                    verifyBitmap(startVIndex, endVIndex, isSetScope);
                }
                catch (Throwable e)
                {
                    logger.log("Verify bit map failed. Reason=" + e.getMessage());
                    e.printStackTrace();
                }
            }
            return toDiskOffset(endVIndex - startVIndex, bitSize);
        }
        else
            return 0;
    }

    /**
     * Prints each bit as "| 0" or "| 1" and starts a labelled line every 1024 bits, writing to fw
     * or to stdout when fw is null. The labels count gigabytes, which is right when bitSize is 20.
     * Errors are printed and not thrown.
     */
    public void printBitmap(FileWriter fw)
    {
        printDebug("printBitmap", "Size: " + size());
        try
        {
            String s1GBGap = "%4d GB ";
            String sBit = "| %d ";
            String sEndLine = "\n";
            //Print label
            int start = 0;
            if (fw != null)
                fw.write(String.format(s1GBGap, start++));
            else
                System.out.printf(s1GBGap, start++);
            for (int i = 0, j = 1; i < size(); i++)
            {
                if (i != 0 && i % 1024 == 0)
                {
                    if (fw != null)
                        fw.write(String.format("\n" + s1GBGap, j++));
                    else
                        System.out.printf("\n" + s1GBGap, j++);
                }

                if (get(i))
                {
                    if (fw != null)
                        fw.write(String.format(sBit, 1));
                    else
                        System.out.printf(String.format(sBit, 1));
                }
                else
                {
                    if (fw != null)
                        fw.write(String.format(sBit, 0));
                    else
                        System.out.printf(String.format(sBit, 0));
                }
            }
            if (fw != null)
                fw.write(String.format(sEndLine));
            else
                System.out.printf(String.format(sEndLine));
            printDebug("printBitmap", "Done");
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public long getSkippedClusterSize()
    {
        return skippedSizes[0];
    }

    public long getSkippedSwapFileSize()
    {
        return skippedSizes[1];
    }

    @Override
    public long getSkippedPartitionAllocationRawSize()
    {
        return getSkippedClusterSize();
    }

    @Override
    public long getSkippedPartitionSwapFileRawSize()
    {
        return getSkippedSwapFileSize();
    }

    /**
     * Returns null when no partition was recorded; otherwise it wraps a copy of the current list.
     */
    public DiskPartitionsInfo getDiskPartitionsInfo()
    {
        if (partitions.size() == 0)
            return null;

        return new DiskPartitionsInfo(partitions);
    }

    /**
     * Builds a sample map with only the range set, or only the range cleared, and first checks the
     * sample itself. It then ANDs (or ORs) the sample with this map. Bits outside the range are
     * thereby forced clear (or set), so only the range itself is tested. On a mismatch it throws a
     * RuntimeException.
     */
    private void verifyBitmap(int startIndex, int endIndex, boolean isSetScope) throws IOException
    {
        BitMap sample = new BitMap(size());
        if (isSetScope)
        {
            sample.clear();
            sample.set(startIndex, endIndex);
            if (!(sample.nextSetBit(0) == startIndex &&
                    (sample.nextClearBit(startIndex) == endIndex || sample.nextClearBit(startIndex) == -1) &&
                    sample.nextSetBit(endIndex) == -1))
                throw new RuntimeException("Bitmap failed to set the correct range from " + startIndex + " to " + endIndex);

            BitMap and = BitMap.and(sample, this);
            if (!(and.nextSetBit(0) == startIndex &&
                    (and.nextClearBit(startIndex) == endIndex || and.nextClearBit(startIndex) == -1) &&
                    and.nextSetBit(endIndex) == -1))
            {
                throw new RuntimeException("Failed to set the bitmap from " + startIndex + " to " + endIndex);
            }
        }
        else
        {
            sample.set();
            sample.clear(startIndex, endIndex);
            if (!(sample.nextClearBit(0) == startIndex &&
                    (sample.nextSetBit(startIndex) == endIndex || sample.nextSetBit(startIndex) == -1) &&
                    sample.nextClearBit(endIndex) == -1))
                throw new RuntimeException("Bitmap failed to clear the correct range from " + startIndex + " to " + endIndex);

            BitMap or = BitMap.or(sample, this);
            if (!(or.nextClearBit(0) == startIndex &&
                    (or.nextSetBit(startIndex) == endIndex || or.nextSetBit(startIndex) == -1) &&
                    or.nextClearBit(endIndex) == -1))
            {
                throw new RuntimeException("Failed to clear the bitmap from " + startIndex + " to " + endIndex);
            }
        }
    }

    @Override
    public long getUsedSize()
    {
        long total = 0;
        int startIndex = 0, endIndex = 0;
        long startOffset, length;
        // Walks alternating runs with nextSetBit and then nextClearBit; a -1 from nextClearBit
        // means the run goes to the end of the map. With bitSize 20, set bits 1–2 and 5–7 give 2
        // MiB + 3 MiB = 5 MiB.
        while (startIndex != -1 && endIndex != -1)
        {
            startIndex = super.nextSetBit(endIndex);
            if (startIndex != -1)
            {
                endIndex = super.nextClearBit(startIndex);
                length = toDiskOffset(((endIndex == -1) ?
                        this.size() : endIndex) - startIndex, bitSize);
                if (logger.getDebugLevel() >= 1)
                {
                    startOffset = toDiskOffset(startIndex, bitSize);
                    logger.log("  > from " + numToString(startOffset) + " to " + numToString(startOffset + length));
                }
                total += length;
            }
        }
        return total;
    }

    /**
     * Finds the first run of set bits (or clear bits when isSet is false) starting at or after
     * lAreaOffset. lAreaLength is turned into an absolute end index and also caps the end of the
     * returned range, and -1 means the whole map. The method returns null when no matching bit
     * lies at or before that end index.
     */
    public ClusterRange getNextRange(long lAreaOffset, long lAreaLength, boolean isSet)
    {
        if (lAreaLength == -1)
            lAreaLength = toDiskOffset(size(), bitSize);

        int startIndex = toBitIndex(lAreaOffset, bitSize);
        int endIndex = toBitIndex(lAreaLength, bitSize);

        isAligned(startIndex, endIndex);

        int startClusterIndex, endClusterIndex;
        if (isSet)
        {
            startClusterIndex = nextSetBit(startIndex);
            if (startClusterIndex == -1 || startClusterIndex > endIndex)
                return null;

            endClusterIndex = nextClearBit(startClusterIndex);
        }
        else
        {
            startClusterIndex = nextClearBit(startIndex);
            if (startClusterIndex == -1 || startClusterIndex > endIndex)
                return null;

            endClusterIndex = nextSetBit(startClusterIndex);
        }
        long lStartOffset = toDiskOffset(startClusterIndex, bitSize);
        long lEndOffset = (endClusterIndex == -1 ||
                endClusterIndex >= endIndex) ?
                lAreaLength :
                toDiskOffset(endClusterIndex, bitSize);

        return new ClusterRange(lStartOffset, (int) (lEndOffset - lStartOffset));
    }

    /**
     * Appends without checking for duplicates, so a second entry with the same offset is never
     * found by findBitmap.
     */
    public void setBitmap(byte[] bytes, long offset, long size, int clusterBitSize)
    {
        BitmapEntry bitmapEntry = new BitmapEntry(offset, size, clusterBitSize, bytes);
        bitmaps.add(bitmapEntry);
    }

    private BitmapEntry findBitmap(long offset)
    {
        BitmapEntry bitmapEntry = null;
        for (BitmapEntry bitmap : bitmaps)
        {
            if (offset == bitmap.offset)
            {
                bitmapEntry = bitmap;
                break;
            }
        }
        return bitmapEntry;
    }

    private void updateBitmap(BitmapEntry bitmapEntry)
    {
        int i = 0;
        for (BitmapEntry existBitmap : bitmaps)
        {
            if (bitmapEntry.offset == existBitmap.offset)
                bitmaps.set(i, existBitmap);
            i++;
        }
    }

    /**
     * For each cluster bitmap, skips the partial unit up to the next map-unit boundary. It then
     * steps through whole units of clusters, and each unit whose cluster bytes are all zero has
     * its map bit cleared. Each such unit adds one unit size to skippedSizes[0].
     */
    public void setPartitionAllocationMap() throws IOException
    {
        int bitSize = getBitSize();

        int subOffset, remain, startIndex, countSkippedByteCount, subsize, byteCount, unitsize, unitLength;
        boolean isFollowBitSize;
        byte[] unit, clusterBytes;

        for (BitmapEntry bitmapEntry : bitmaps)
        {
            if (logger.getDebugLevel() >= 3)
                printDebug("setPartitionAllocationMap", " from='" + bitmapEntry.offset + "', size='" + bitmapEntry.size + "'");

            unitsize = 1 << bitSize;
            subsize = 1 << bitmapEntry.clusterBitSize;

            // With bitSize 20 and an offset of 1.5 MiB, subOffset and remain are both 512 KiB. At
            // 4 KiB clusters that is 128 clusters, so startIndex is byte 16.
            subOffset = (int) (bitmapEntry.offset & ((1 << bitSize) - 1));
            remain = (subOffset > 0) ? unitsize - subOffset : 0;
            byteCount = remain >> bitmapEntry.clusterBitSize;
            isFollowBitSize = (remain & (subsize - 1)) == 0;
            startIndex = byteCount >> 3;
            // Bytes of cluster bitmap per map unit: with bitSize 20 and clusterBitSize 12 a unit
            // spans 256 clusters, which is 32 bytes. One extra byte is read when remain does not
            // end on a cluster boundary.
            countSkippedByteCount = (1 << (bitSize - bitmapEntry.clusterBitSize)) >> 3;
            unitLength = isFollowBitSize ? countSkippedByteCount : countSkippedByteCount + 1;
            clusterBytes = bitmapEntry.getBytes();

            // The last 16 bytes of the cluster array are never examined, and the loop stops before
            // a unit would reach past that limit.
            for (int i = startIndex, maxClusterIndex = clusterBytes.length - 16, index; i < maxClusterIndex; i += countSkippedByteCount)
            {
                //avoid the cluster array out of bound
                if (i + countSkippedByteCount > maxClusterIndex)
                    break;

                unit = new byte[unitLength];
                System.arraycopy(clusterBytes, i, unit, 0, unitLength);
                if (isAllZero(unit))
                {
                    index = i - startIndex;
                    // The disk location is offset + remain + index × 8 clusters. In the 1.5 MiB
                    // example the first unit (index 0) lands at 2 MiB and clears bit 2.
                    clearAllocation(bitmapEntry.offset + remain + ((long) index << 3 << bitmapEntry.clusterBitSize), bitSize);
                    skippedSizes[0] += unitsize;
                }
            }
        }
    }

    protected void clearAllocation(long lDiskLocation, int bitSize) throws IOException
    {
        //Clear the allocation area to map of virtual disk
        int clearIndex = (int) (lDiskLocation >> bitSize);
        // The location is shifted down to its map unit; 2 MiB with bitSize 20 clears bit 2.
        clear(clearIndex);
    }

    /**
     * Here bitSize is the cluster bit size. When no bitmap exists for lMFTLocation, a new one is
     * created with lPartitionLocation >> bitSize bits, all set, so every cluster counts as in use.
     * The run is then set or cleared depending on skipAllocation. Its byte size is added to
     * skippedSizes[1] in both cases.
     */
    public void setToAllocationMap(long lMFTLocation, long lPartitionLocation, int bitSize, long startClusterIndex, int clusterCount, boolean skipAllocation) throws IOException
    {
        BitmapEntry bitmapEntry = findBitmap(lMFTLocation);
        if (bitmapEntry == null)
        {
            BitMap zeroBytes = new BitMap((int) (lPartitionLocation >> bitSize));
            zeroBytes.set();
            setBitmap(zeroBytes.toByteArray(), lMFTLocation, lPartitionLocation, bitSize);
            bitmapEntry = findBitmap(lMFTLocation);
        }

        bitmapEntry.updateRange((int) startClusterIndex, clusterCount, skipAllocation);
        updateBitmap(bitmapEntry);

        skippedSizes[1] += ((long) clusterCount << bitSize);
    }

    private boolean isAllZero(byte[] unit)
    {
        for (byte val : unit)
            if (val != 0)
                return false;
        // An empty unit counts as all zero.
        return true;
    }

    /**
     * Demo with a 65 MiB map and 1 MiB units. Setting leaves bits 1–2, 5–7 and 10–12. Clearing
     * then removes bit 1 and bit 10, while the middle clear spans no whole unit and changes
     * nothing. The map is then round-tripped through Base64 and printed again.
     */
    public static void main(String[] args)
    {
        try
        {
            long size = 65 * 1024 * 1024;
            int bitSize = 20;
            VirtualDiskDataMap2 map2 = new VirtualDiskDataMap2(size, bitSize, false, null);

            map2.setByDiskRange(1024 * 1024, 1536 * 1024, true);
            map2.setByDiskRange(5 * 1024 * 1024, 3 * 1024 * 1024, true);
            map2.setByDiskRange(10 * 1024 * 1024, 3 * 1024 * 1024, true);
            map2.printBitmap(null);

            map2.setByDiskRange(1024 * 1024, 1536 * 1024, false);
            map2.setByDiskRange(5 * 1024 * 1024 + 100, 1024 * 1024 - 100, false);
            map2.setByDiskRange(10 * 1024 * 1024, 1024 * 1024, false);
            map2.printBitmap(null);

            String b64 = Base64.encode(map2.toByteArray());
            System.out.println("??? - " + b64);

            VirtualDiskDataMap2 map2New = new VirtualDiskDataMap2(Base64.decode(b64), size, bitSize, null);
            map2New.printBitmap(null);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
}

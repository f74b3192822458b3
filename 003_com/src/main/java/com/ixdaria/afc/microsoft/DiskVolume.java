package com.ixdaria.afc.microsoft;

import com.ixdaria.ani.util.BitArray;
import com.ixdaria.sharepoint.ChunkInfo;
import com.ixdaria.sharepoint.ConsoleLog;
import com.ixdaria.sharepoint.VirtualDiskDataMap;

import java.io.IOException;
import java.util.Iterator;

public class DiskVolume extends VirtualDiskDataMap
{
    /**
     * Disk file instance
     */
    protected VirtualDisk2 disk;

    /**
     * Volume cluster size in bytes
     */
    int clusterSize = 0;

    /**
     * Constructor of DiskVolume
     *
     * @param disk virtual disk instance
     * @param blockSize the block size
     * @param clusterSize the cluster size as a power of two
     * @param isDiffDisk passed to the data map
     * @param log the console logger
     * @throws java.io.IOException
     */
    public DiskVolume(VirtualDisk2 disk, long blockSize, int clusterSize, boolean isDiffDisk, ConsoleLog log) throws IOException
    {
        super(blockSize, clusterSize, isDiffDisk, log);
        this.disk = disk;
        // The argument is an exponent passed raw to the data map; 12 gives 4096 bytes here.
        this.clusterSize = 1 << clusterSize;
    }

    /**
     * Set data in disk map for the allocated ranges of the disk file
     *
     * @param offset offset in disk file
     * @param length length in disk file
     * @param isProtected if the data is protected
     * @param tag the tag
     * @return data set in disk map
     */
    @Override
    public long setData(long offset, long length, boolean isProtected, String tag)
    {
        // A failure while visiting ranges is logged and swallowed; the size the collector had
        // counted up to then is returned.
        RangeCallback visitor = new RangeCollector(this, isProtected, tag);

        try
        {
        	disk.visitRanges(offset, length, visitor);
        }
        catch (Throwable t)
        {
        	log.print("Skip to set data in offset:" + offset + ", error = " + t.getMessage());
        }
        
        
        return visitor.dataSize;
    }

    /**
     * Update the bit map from the partition allocations
     */
    @Override
    public void updateProtectedBitmap()
    {
        Iterator it = partitionAllocations.iterator();
        while (it.hasNext())
        {
            ChunkInfo info = (ChunkInfo) it.next();
            int pos = 0, pos1 = 0;
            BitArray st = new BitArray(info.getBitmap());

            // Walks runs of set bits, each run becoming one partition range; a run reaching the
            // end (pos1 is -1) extends to getBitCount(). Bits 1,1,0,1 with count 4 give ranges
            // (0,2) and (3,1).
            while (pos != -1 && pos1 != -1)
            {
                pos = st.nextSetBit(pos1);
                if (pos != -1)
                {
                    pos1 = st.nextClearBit(pos);
                    int length = (pos1 == -1) ? (info.getBitCount() - pos) : (pos1 - pos);
                    this.setPartitionRange(info.getPartitionIndex(), info.getStartOffset(), info.getClusterShift(), pos, length, 1, false);
                    // Adds the run in bytes: 2 clusters with shift 12 add 8192.
                    emptyClusterCounts[0] += (long) length << info.getClusterShift();
                }
            }
        }
    }
}

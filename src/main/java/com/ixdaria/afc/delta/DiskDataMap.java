/*
 * Abstract BitMap base for disk maps. Subclasses supply the disk size, bit size, skipped totals,
 * used size and byte-range marking, and numToString shows a number next to its formatted size.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.ani.util.BitMap;
import com.ixdaria.afc.util.SizeUtil;

public abstract class DiskDataMap extends BitMap
{
    public DiskDataMap()
    {
        super();
    }

    public DiskDataMap(int nbits)
    {
        super(nbits);
    }

    public DiskDataMap(byte[] b)
    {
        super(b);
    }

    public String numToString(long lNum)
    {
        return lNum + " (" + SizeUtil.formatSize(lNum) + ")";
    }

    public abstract long getTotalDiskSize();

    public abstract int getBitSize();

    public abstract long getSkippedPartitionAllocationRawSize();

    public abstract long getSkippedPartitionSwapFileRawSize();

    public abstract long getUsedSize();

    /**
     * Returns the number of bytes whose bits were changed.
     */
    public abstract long setByDiskRange(long lStartOffset, long lLength, boolean isSetScope);
}

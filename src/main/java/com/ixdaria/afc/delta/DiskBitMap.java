/*
 * Extends BitMap with a size-display helper, leaving subclasses to report the disk, allocated and
 * reserved sizes.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.ani.util.BitMap;
import com.ixdaria.ani.util.NumberUtil;

public abstract class DiskBitMap extends BitMap
{
    public DiskBitMap()
    {
    }

    public DiskBitMap(int m)
    {
        super(m);
    }

    /**
     * Shows the plain number followed by NumberUtil's compact form.
     */
    public String formatSize(long lSize)
    {
        // Uses the afc.util NumberUtil by its full name, not the imported ani.util NumberUtil.
        return lSize + " (" + com.ixdaria.afc.util.NumberUtil.formatSize(lSize) + ")";
    }

    public abstract long getDiskSize();

    public abstract long getAllocatedSize();

    public abstract long getReservedSize();
}

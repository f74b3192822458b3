/*
 * Map page of type 0x85 with helpers that locate such pages from the node index's map base, in
 * steps of 0x1e0800000 bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.ndb.NodeIndex;

public class PstMapMarker extends BaseMapPage
{
    protected PstMapMarker(long offset)
    {
        super((byte)0x85, offset);
    }

    public static boolean isMapOffset(long offset)
    {
        long instance = findMapOffset(offset);
        return offset == instance;
    }

    protected static long findMapOffset(long offset)
    {
        long start = NodeIndex.getMapBase();
        // With a base that is a multiple of the step, len is 3 << 9 = 1536; otherwise it is 2 << 9
        // = 1024.
        int len = (start % 0x1e0800000L != 0L ? 2 : 3) << 9;
        long mark = start + len;
        // Yields the marker of the last step starting before offset; an offset at or below the
        // base gives base + len.
        for (; start < offset; start += 0x1e0800000L)
            mark = start + len;

        return mark;
    }

}

/*
 * Page of type 0x82 with helpers that locate such pages 0x400 bytes past each step, starting from
 * the node index's page base, in steps of 0x7820000 bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.ndb.NodeIndex;

public class PstPageMarker extends BaseMapPage
{
    protected PstPageMarker(long offset)
    {
        super((byte)0x82, offset);
    }

    public static boolean isPageOffset(long offset)
    {
        long instance = findPageOffset(offset);
        return offset == instance;
    }

    protected static long findPageOffset(long offset)
    {
        long start = NodeIndex.getPageBase();
        int len = 0x400;
        long mark = start + len;
        // With <=, an offset equal to a step start maps to that step's marker; an offset below the
        // base gives base + 0x400.
        for (; start <= offset; start += 0x7820000L)
            mark = start + len;

        return mark;
    }

}

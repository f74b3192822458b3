/*
 * Orders ShortInfo objects ascending by fileNo, then chunkNo, then seqNo; compare(Object, Object)
 * casts both arguments, so any other type throws ClassCastException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class KeyComparator5 implements Comparator
{
    /**
     * Compare method for comparing 2 ShortInfo objects.
     */
    public int compareRecords(ShortInfo a, ShortInfo b)
    {
        if (a.fileNo < b.fileNo)
            return -1;
        else
        if (a.fileNo > b.fileNo)
            return 1;

        if (a.chunkNo < b.chunkNo)
            return -1;
        else
        if (a.chunkNo > b.chunkNo)
            return 1;

        if (a.seqNo < b.seqNo)
            return -1;
        else
        if (a.seqNo > b.seqNo)
            return 1;

        // Zero only when all three numbers match.
        return 0;
    }

    public int compare(Object a, Object b)
    {
        return compareRecords((ShortInfo) a, (ShortInfo) b);
    }
}

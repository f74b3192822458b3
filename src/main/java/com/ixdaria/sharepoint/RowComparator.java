package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * A helper class which compares rows by their keys; rows without a key sort first.
 */
class RowComparator implements Comparator
{
    public int compareRows(BlockRef a, BlockRef b)
    {
        // A null row counts as a null key. Rows without a key sort before all others and equal
        // each other.
        Key2 ka = a != null ? a.getKey() : null;
        Key2 kb = b != null ? b.getKey() : null;

        if (ka == null)
        {
            if (kb == null)
                return 0;
            else
                return -1;
        }
        else if (kb == null)
        {
            return 1;
        }
        return ka.compareTo(kb);
    }

    public int compare(Object a, Object b)
    {
        return compareRows((BlockRef) a, (BlockRef) b);
    }
}

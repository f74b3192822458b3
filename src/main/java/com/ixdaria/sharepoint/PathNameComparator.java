package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * Orders pairs by their first element, case-insensitively and in descending order. A null on
 * either side counts as equal.
 */
class PathNameComparator
        implements Comparator
{
    public int comparePathsDesc(NamedPairKey obj1, NamedPairKey obj2)
    {
        if ((obj1 == null) || (obj2 == null)) return 0;
        String sPath1 = obj1.getFirst();
        String sPath2 = obj2.getFirst();
        return sPath2.compareToIgnoreCase(sPath1);
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        return comparePathsDesc((NamedPairKey) obj1, (NamedPairKey) obj2);
    }
}

/*
 * Orders StringKey2 values by their getValue strings, ignoring case and in descending order, so
 * "b" sorts before "a". A null on either side makes the pair count as equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class ItemNameComparator
        implements Comparator
{
    public int compareNamesDesc(StringKey2 obj1, StringKey2 obj2)
    {
        if ((obj1 == null) || (obj2 == null)) return 0;
        String sName1 = obj1.getValue();
        String sName2 = obj2.getValue();
        return sName2.compareToIgnoreCase(sName1);
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareNamesDesc((StringKey2) obj1, (StringKey2) obj2);
    }
}

/*
 * Orders objects by their own compareTo; a non-Comparable argument throws ClassCastException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class KeyComparator4 implements Comparator
{

    public int compareKeys(Comparable key1, Comparable key2)
    {
        return key1.compareTo(key2);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareKeys((Comparable) o1, (Comparable) o2);
    }
}

/*
 * Orders Key2 keys for the in-memory row map: a null key sorts before any non-null key, two nulls
 * are equal, and otherwise Key2.compareTo decides.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class KeyComparator implements Comparator
{
    public int compareKeys(Key2 key1, Key2 key2)
    {
        if (key1 == null)
        {
            if (key2 == null)
                return 0;
            else
                return -1;
        }
        else
            if (key2 == null)
                return 1;
            else
                return key1.compareTo(key2);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareKeys((Key2) o1, (Key2) o2);
    }
}

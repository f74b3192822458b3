package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * A simple comparator which compares a <code>KeyMap</code> object with another KeyMap by key in descending order.
 */
class KeyMapDescComparator implements Comparator
{
    public int compareKeys(KeyMap2 km1, KeyMap2 km2)
    {
        Key2 k1 = km1 != null ? km1.key : null;
        Key2 k2 = km2 != null ? km2.key : null;

        // This reverses the ascending order. Null keys sort last, and other keys sort by negated
        // compareTo.
        if (k1 == null)
        {
            if (k2 == null)
                return 0;
            else
                return 1;
        }
        else if (k2 == null)
        {
            return -1;
        }
        return k1.compareTo(k2) * -1;
    }

    public int compare(Object o1, Object o2)
    {
        return compareKeys((KeyMap2) o1, (KeyMap2) o2);
    }
}

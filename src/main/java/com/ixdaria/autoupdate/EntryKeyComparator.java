/*
 * Orders ComparableEntry objects by their key field, with null keys placed first.
 */
package com.ixdaria.autoupdate;

import java.util.Comparator;

class EntryKeyComparator implements Comparator
{

    public int compare(Object o1, Object o2)
    {
        // Because the Comparator is raw, any other argument type is turned away at run time with a
        // RuntimeException rather than at compile time.
        if (o1 instanceof ComparableEntry == false)
        {
            throw new RuntimeException("[Cache.Entry.DEFAULT_KEY_CMP.compare] o1 is not an instance of Entry");
        }

        if (o2 instanceof ComparableEntry == false)
        {
            throw new RuntimeException("[Cache.Entry.DEFAULT_KEY_CMP.compare] o2 is not an instance of Entry");
        }

        ComparableEntry e1 = (ComparableEntry) o1;
        ComparableEntry e2 = (ComparableEntry) o2;
        Comparable      k1 = e1.key;
        Comparable      k2 = e2.key;
        
        if (k1 == null)
        {
            // Null keys are equal to each other and sort before any non-null key. For example,
            // keys null and "a" give -1, and "a" and null give 1.
            return k2 == null ? 0 : -1;
        }
        if (k2 == null)
        {
            return 1;
        }
        // Both keys are non-null here, so the key's own compareTo decides. It may throw if the two
        // keys are of types that cannot be compared.
        return k1.compareTo(k2);
    }
    
} // end of EntryKeyComparator

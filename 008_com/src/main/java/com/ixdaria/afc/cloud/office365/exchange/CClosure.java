/*
 * Orders bO objects by the string that b() returns, using String.compareTo. The raw Comparator
 * entry point casts both arguments to bO and delegates to compareItems.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.renronor.exchange.bO;

import java.util.Comparator;

class CClosure
    implements Comparator
{
    // Null values are sorted after non-null values.
    public int compareItems(bO f1, bO f2)
    {
        String value1 = f1 != null ? f1.b() : null;
        String value2 = f2 != null ? f2.b() : null;

        // A null object and an object whose b() is null are treated alike. For example, "a"
        // against null gives -1, and two nulls give 0.
        if (value1 != null)
        {
            return value2 != null ? value1.compareTo(value2) : -1;
        }

        return value2 != null ? 1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareItems((bO) o1, (bO) o2);
    }
}

/*
 * Sorts strings case-insensitively in descending order, so "b" comes before "A"; a null on either
 * side compares as equal.
 */
package com.ixdaria.autoupdate;

import java.util.Comparator;

class RetentionComparator implements Comparator
{
    final Retention retention;

    RetentionComparator(Retention retention)
    {
        this.retention = retention;
    }

    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null)
          return 0;
        String f1 = (String) o1;
        String f2 = (String) o2;
        return f2.compareToIgnoreCase(f1);

    }
}

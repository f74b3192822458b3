/*
 * Orders File objects by name in descending String.compareTo order, so findCsvFile visits drill
 * job folders from the highest name down.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Comparator;

class ReverseFileNameComparator
    implements Comparator
{
    ReverseFileNameComparator(CorruptedFilesRemover remover)
    {
    }

    public int compareReverseName(final File e,
                                  final File e2)
    {
        return e2.getName().compareTo(e.getName());
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareReverseName((File)o1, (File)o2);
    }
}

/*
 * Orders File objects by last-modified time, oldest first, so that the restore code can sort
 * volume image files by age.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator
{

    public int compareByModified(File file1, File file2)
    {
        if (file1 == null)
        {
            return (file2 == null) ? 0 : -1;
        }

        // Example: times of 1000 and 2000 give -1, so the file modified at 1000 sorts first.
        return Long.valueOf(file1.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareByModified((File) obj1, (File) obj2);
    }
}

/*
 * Orders File objects by last-modified time, newest first. Null and non-File arguments are
 * rejected with a RuntimeException.
 */
package com.ixdaria.afc.microsoft;

import java.io.File;
import java.util.Comparator;

// sorts files with the most recently modified first
final class FileModifiedComparator implements Comparator
{

    @Override
    public int compare( Object o1, Object o2 )
    {
        if (o1 == null)
        {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o1 cannot be null");
        }
        
        if (o2 == null)
        {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o2 cannot be null");
        }
        
        if (!(o1 instanceof File))
        {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o1 is not an instance of ChecksumPair");
        }
        
        if (!(o2 instanceof File))
        {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o2 is not an instance of ChecksumPair");
        }
        
        File f1 = (File)o1;
        File f2 = (File)o2;
        
        // File.lastModified returns 0 for a missing file or an I/O error, so such files sort after
        // those with positive times.
        long long1 = f1.lastModified();
        long long2 = f2.lastModified();
        
        if (long1 == long2)
        {
            return 0;
        }

        // The result is the reverse of natural order: times 100 and 200 give 1, so the newer file
        // comes first.
        return (long1 < long2) ? 1 : -1;
    }
}

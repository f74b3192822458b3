/*
 * Orders ChecksumPair objects by ascending offset. Null arguments and other types are rejected
 * with a RuntimeException that names the bad argument.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.ChecksumPair;

import java.util.Comparator;

/**
 * <b> This class is used to compare the checksum pairs by their offset</b>
 */

final class ChecksumPairComparator implements Comparator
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
        
        if (!(o1 instanceof ChecksumPair))
        {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o1 is not an instance of ChecksumPair");
        }
        
        if (!(o2 instanceof ChecksumPair))
        {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o2 is not an instance of ChecksumPair");
        }
        
        ChecksumPair cs1 = (ChecksumPair)o1;
        ChecksumPair cs2 = (ChecksumPair)o2;
        
        long long1 = cs1.getOffset();
        long long2 = cs2.getOffset();
        
        // Offsets are compared rather than subtracted, because the difference of two longs can
        // overflow and flip the sign. For example, offsets 5 and 9 give -1, and 9 and 5 give 1.
        if (long1 == long2)
        {
            return 0;
        }

        return (long1 < long2) ? -1 : 1;
    }
}

/*
 * Orders ChecksumPair objects by ascending offset, and throws a RuntimeException for a null or
 * non-ChecksumPair argument instead of returning an ordering.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.ChecksumPair;

import java.util.Comparator;

class ChecksumPairComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        if (o1==null) {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o1 cannot be null");
        }
        if (o2==null) {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o2 cannot be null");
        }
        if (!(o1 instanceof ChecksumPair)) {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o1 is not an instance of ChecksumPair");
        }
        if (!(o2 instanceof ChecksumPair)) {
            throw new RuntimeException("[BAT_COMPARATOR.compare] o2 is not an instance of ChecksumPair");
        }

        ChecksumPair pair1 = (ChecksumPair) o1;
        ChecksumPair pair2 = (ChecksumPair) o2;
        long v1 = pair1.getOffset();
        long v2 = pair2.getOffset();
        // Compares the long offsets directly, so two offsets further apart than the int range
        // still order correctly.
        if (v1==v2) {
            return 0;
        } else if (v1<v2) {
            return -1;
        } else {
            return 1;
        }
    }
}

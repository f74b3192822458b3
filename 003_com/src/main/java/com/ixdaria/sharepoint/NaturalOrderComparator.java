package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * The comparator is responsible to compare two chunk result in natural order.
 */
class NaturalOrderComparator implements Comparator {
    public int compareRecords(ChunkResult a, ChunkResult b) {
        return a.compareTo(b);
    }

    /**
     * Uses ChunkResult's own compareTo. Arguments of any other type fail the cast.
     */
    public int compare(Object a, Object b) {
        return compareRecords((ChunkResult) a, (ChunkResult) b);
    }
}

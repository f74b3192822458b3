package com.ixdaria.afc.db.bdb;

import java.util.Comparator;

/**
 * Orders blocks by their file offset in ascending order; blocks with the same offset compare as
 * equal.
 */
final class DClosure implements Comparator
{
    /**
     * Compares two ABlock offset
     * 
     * @param o1
     *            an ABlock offset
     * @param o2
     *            an ABlock offset
     * 
     * @return a negative integer, zero, or a positive integer as the first argument is less than, equal to, or
     *         greater than the second
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        long lVal1, lVal2;

        // instanceof is false for null, so a null argument throws this message and the explicit
        // null checks below never fire.
        if ((o1 instanceof ABlock) == false)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 is not an instance of ABlock");
        if ((o2 instanceof ABlock) == false)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 is not an instance of ABlock");

        if (o1 == null)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 cannot be null");
        if (o2 == null)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 cannot be null");

        lVal1 = ((ABlock)o1).getBlockOffset();
        lVal2 = ((ABlock)o2).getBlockOffset();

        // Explicit comparison avoids the overflow that subtracting two longs and casting the
        // result to int could cause.
        if (lVal1 == lVal2)
            return 0;
        else if (lVal1 < lVal2)
            return -1;
        else
            return 1;
    }
}

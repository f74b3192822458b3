/*
 * Provides a null check shared with FileNameDescComparator and a multi-key record comparison. Two
 * long keys and a date are compared largest first, then text plus suffix in ascending order. The
 * date and strings are null-checked only when comparison reaches them, with the caller's label in
 * the message.
 */
package com.ixdaria.cbs;

import java.util.Comparator;
import java.util.Date;

/**
 * Provides record comparison trait
 */
public class RecordComparator
{
    public static final Comparator fileNameDescComparator = new FileNameDescComparator();

    public static void checkBothNotNull(Object o1, Object o2, String methodName)
    {
        if (o1 == null)
        {
            throw new RuntimeException("[" + methodName + "] o1 is null");
        }
        if (o2 == null)
        {
            throw new RuntimeException("[" + methodName + "] o2 is null");
        }
    }

    /**
     * Example: primaries 5 and 5 tie, then secondaries 2 and 7 give 1, so record A sorts after B.
     * Text is compared only when both longs and the dates tie.
     */
    public static int compareRecords(long primaryA, long primaryB, long secondaryA, long secondaryB, Date d1, Date d2, String dateMethodName, String textA, String textB,
            String textMethodName, String suffixA, String suffixB, String suffixMethodName)
    {
        int result = 0;
        result = compareLongDesc(primaryA, primaryB);
        if (result != 0)
        {
            return result;
        }

        result = compareLongDesc(secondaryA, secondaryB);
        if (result != 0)
        {
            return result;
        }

        checkBothNotNull(d1, d2, dateMethodName);
        result = compareLongDesc(d1.getTime(), d2.getTime());
        if (result != 0)
        {
            return result;
        }

        checkBothNotNull(textA, textB, textMethodName);
        checkBothNotNull(suffixA, suffixB, suffixMethodName);
        // The suffix is appended before comparing, so texts "x" and "x" with suffixes "1" and "2"
        // order as "x1" before "x2".
        textA += suffixA;
        textB += suffixB;
        result = textA.compareTo(textB);
        return result;
    }

    /**
     * Explicit comparisons keep the result to -1, 0 or 1 with no subtraction that could overflow
     * for extreme longs.
     */
    private static int compareLongDesc(long r1, long r2)
    {
        if (r1 > r2)
        {
            return -1;
        }

        if (r1 < r2)
        {
            return 1;
        }

        return 0;
    }
}

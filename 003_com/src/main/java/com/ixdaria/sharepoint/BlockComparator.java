/*
 * Orders Block objects by ascending offset and throws a RuntimeException when either argument is
 * not a Block.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class BlockComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        if (!(o1 instanceof Block))
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 is not an instance of ABlock");
        if (!(o2 instanceof Block))
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 is not an instance of ABlock");
        if (o1 == null)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 cannot be null");
        if (o2 == null)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 cannot be null");

        // Offsets are compared with explicit branches rather than by subtraction, because the
        // difference of two longs can overflow and flip its sign. For example, offsets 5 and 9
        // give -1.
        long lOffset1 = ((Block) o1).getOffset();
        long lOffset2 = ((Block) o2).getOffset();

        if (lOffset1 == lOffset2)
            return 0;
        else if (lOffset1 < lOffset2)
            return -1;
        else
            return 1;
    }
}

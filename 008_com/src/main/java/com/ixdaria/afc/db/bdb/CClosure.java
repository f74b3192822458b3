/*
 * Comparator that orders ABlock instances by file offset, ascending, with equal offsets comparing
 * as 0. Any argument that is not an ABlock makes compare throw a RuntimeException.
 */
package com.ixdaria.afc.db.bdb;

import java.util.Comparator;

class CClosure implements Comparator<Object>
{
    @Override
    public int compare(Object o1, Object o2)
    {
        if (!(o1 instanceof ABlock))
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 is not an instance of ABlock");
        if (!(o2 instanceof ABlock))
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 is not an instance of ABlock");
        if (o1 == null)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 cannot be null");
        if (o2 == null)
            throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 cannot be null");

        long l1 = ((ABlock) o1).getOffset();
        long l2 = ((ABlock) o2).getOffset();
        // Explicit comparison avoids subtracting the two longs, which could overflow an int
        // result.
        if (l1 == l2)
            return 0;
        else if (l1 < l2)
            return -1;
        else
            return 1;
    }
}

/*
 * Orders BlockSeqFileInfo entries for sorting: by name, then by year, month and day as numbers,
 * with each later field consulted only when all earlier ones tie. Comparing anything other than
 * BlockSeqFileInfo fails at the cast.
 */
package com.ixdaria.cloudbacko.util.integritycheck;

import java.util.Comparator;
import com.ixdaria.obx.util.integritycheck.BlockSeqFileInfo;

final class IntegrityCheckClosure
    implements Comparator
{
    public final int compare(Object left, Object right) {
        BlockSeqFileInfo leftNode = (BlockSeqFileInfo) left;
        BlockSeqFileInfo rightNode = (BlockSeqFileInfo)right;
        int result;
        // Example: two entries with the same name and year but months 3 and 2 return 1, so the
        // month-2 entry sorts first.
        if((result = BlockSeqFileInfo.getName(leftNode).compareTo(BlockSeqFileInfo.getName(rightNode)))!= 0)
            return result;
        else if(BlockSeqFileInfo.getYear(leftNode) < BlockSeqFileInfo.getYear(rightNode))
            return -1;
        else if(BlockSeqFileInfo.getYear(leftNode) > BlockSeqFileInfo.getYear(rightNode))
            return 1;
        else if(BlockSeqFileInfo.getMonth(leftNode) < BlockSeqFileInfo.getMonth(rightNode))
            return -1;
        else if(BlockSeqFileInfo.getMonth(leftNode) > BlockSeqFileInfo.getMonth(rightNode))
            return 1;
        else if(BlockSeqFileInfo.getDay(leftNode) < BlockSeqFileInfo.getDay(rightNode))
            return -1;
        else if(BlockSeqFileInfo.getDay(leftNode) > BlockSeqFileInfo.getDay(rightNode))
            return 1;
        else
            return 0;
    }

    IntegrityCheckClosure() {
    }
}

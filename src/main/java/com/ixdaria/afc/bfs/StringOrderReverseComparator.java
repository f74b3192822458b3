// The reverse of StringOrder (BackupFileSorter.STRING_ORDER_REVERSE); written for this build, in no file.
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;

/**
 * Swaps the arguments of StringOrder's comparison, as StringIgnoreCaseReverseOrder does for the
 * case-insensitive order.
 */
class StringOrderReverseComparator implements Comparator<String>
{
    public int compare(String a, String b)
    {
        return StringUtil.compareTo(b, a);
    }
}

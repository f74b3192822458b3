/*
 * A BlockIndex2 over BlockLocation records whose sortNodes delegates to ClassCache.search; the
 * BinaryRecord2 overload casts, so other record types throw ClassCastException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class SortedNodeCache extends BlockIndex2 {
    public SortedNodeCache() {
        super(new BlockLocation(), 10);
    }

    public int sortNodes(BlockLocation source, int top, int middle, Comparator codex) {
        return ClassCache.search(source, this, top, middle, codex);
    }

    @Override
    public int sortNodes(BinaryRecord2 source, int top, int middle, Comparator codex) {
        return sortNodes((BlockLocation) source, top, middle, codex);
    }
}

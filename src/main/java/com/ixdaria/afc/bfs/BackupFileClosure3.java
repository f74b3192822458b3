/*
 * Orders SharedBlockInfo objects by their blockIndex field, ascending, using explicit less and
 * greater tests; compare casts both arguments, so other types throw ClassCastException.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class BackupFileClosure3 implements Comparator
{
    public int compareByField(SharedBlockInfo info, SharedBlockInfo other) {
        if(info.blockIndex < other.blockIndex) {
            return -1;
        }
        else if(info.blockIndex > other.blockIndex) {
            return 1;
        }
        else {
            return 0;
        }
    }
    @Override
    public int compare(Object o, Object other) {
        return this.compareByField((SharedBlockInfo)o, (SharedBlockInfo)other);
    }
}

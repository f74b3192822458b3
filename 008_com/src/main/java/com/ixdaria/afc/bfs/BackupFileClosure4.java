/*
 * Orders SharedBlockInfo objects by ascending timestamp and returns exactly -1, 0 or 1; compare
 * casts both arguments, so any other element type throws ClassCastException.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class BackupFileClosure4 implements Comparator
{
    public int compareByTime(SharedBlockInfo info, SharedBlockInfo other) {
        if(info.getTimestamp() > other.getTimestamp()) {
            return 1;
        }
        else if(info.getTimestamp() < other.getTimestamp()) {
            return -1;
        }
        else {
            return 0;
        }
    }
    @Override
    public int compare(Object o, Object other) {
        return this.compareByTime((SharedBlockInfo)o, (SharedBlockInfo)other);
    }
}

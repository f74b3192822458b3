/*
 * Pairs an index with a group; ordering compares only the group, so two keys in the same group
 * compare as equal whatever their idx.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

class BlockKey implements Comparable
{
    int idx = -1;
    private int group = 0;

    BlockKey(int idx, int group)
    {
        this.idx = idx;
        this.group = group;
    }

    private void writeTo(PstVariableByteArray b)
    {
        // The group sits above bit 20, e.g. group 1 with idx 5 gives 0x100005.
        b.write(group << 20 | idx);
    }

    public int compareWith(BlockKey key)
    {
        return group < key.group ? -1 : group == key.group ? 0 : 1;
    }
    
    @Override
    public int compareTo(Object obj)
    {
        return compareWith((BlockKey)obj);
    }
}

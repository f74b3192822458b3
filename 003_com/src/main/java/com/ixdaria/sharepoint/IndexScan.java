package com.ixdaria.sharepoint;

/**
 * Holds either a range (startKeys, endKeys) or exact keys. The fields of the other form are null.
 */
public class IndexScan
{
    final int[][]     startKeys;
    final int[][]     endKeys;
    final int[][]     keys;
    final PreparedSql index;

    public IndexScan(int[][] startKeys, int[][] endKeys, PreparedSql index)
    {
        this.startKeys = startKeys;
        this.endKeys = endKeys;
        keys = null;
        this.index = index;
    }

    public IndexScan(int[][] keys, PreparedSql index)
    {
        this.keys = keys;
        this.startKeys = null;
        this.endKeys = null;
        this.index = index;
    }

    public PreparedSql getIndex()
    {
        return index;
    }
}

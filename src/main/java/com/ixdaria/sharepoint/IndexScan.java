/*
 * Describes an index lookup, either as a range of start and end keys or as a list of exact keys,
 * together with the statement pool that holds the index.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;

public class IndexScan
{
    final int[][]     startKeys;
    final int[][]     endKeys;
    final int[][]     keys;
    final PreparedStatementPool index;

    /**
     * Range form: keys stays null.
     */
    public IndexScan(int[][] startKeys, int[][] endKeys, PreparedStatementPool index)
    {
        this.startKeys = startKeys;
        this.endKeys = endKeys;
        keys = null;
        this.index = index;
    }

    /**
     * Exact-key form: startKeys and endKeys stay null.
     */
    public IndexScan(int[][] keys, PreparedStatementPool index)
    {
        this.keys = keys;
        this.startKeys = null;
        this.endKeys = null;
        this.index = index;
    }

    public PreparedStatementPool getIndex()
    {
        return index;
    }
}

/*
 * Holds index key layouts together with a statement pool. Each constructor fills either the single
 * keys array or the start and end pair, and leaves the other side null.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.cbs.PreparedStatementPool;

public class IndexSpec {
    final int[][] endKeys;
    final int[][] keys;
    final PreparedStatementPool sortOrder;
    final int[][] startKeys;

    /**
     * Range form: keys stays null, so readers must check which form they were given.
     */
    public IndexSpec(int[][] startKeys, int[][] endKeys, PreparedStatementPool sortOrder) {
        this.startKeys = startKeys;
        this.endKeys = endKeys;
        this.keys = null;
        this.sortOrder = sortOrder;
    }

    /**
     * Single-key form: startKeys and endKeys stay null.
     */
    public IndexSpec(int[][] keys, PreparedStatementPool sortOrder) {
        this.keys = keys;
        this.startKeys = null;
        this.endKeys = null;
        this.sortOrder = sortOrder;
    }

    public PreparedStatementPool getSortOrder() {
        return this.sortOrder;
    }
}

/*
 * Holds index layouts as arrays of int arrays plus a PreparedStatementPool named error. One
 * constructor sets key and value indexes, the other a single indexes array, and each leaves the
 * other fields null.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.backup.cmd.PreparedStatementPool;

public class TableConfig {
  final int[][] keyIndexes;
  final int[][] valueIndexes;
  final int[][] indexes;
  final PreparedStatementPool error;

  public TableConfig(int[][] kv, int[][] vi, PreparedStatementPool error) {
    keyIndexes = kv;
    valueIndexes = vi;
    indexes = null;
    this.error = error;
  }

  public TableConfig(int[][] i, PreparedStatementPool error) {
    indexes = i;
    keyIndexes = null;
    valueIndexes = null;
    this.error = error;
  }

  public PreparedStatementPool getError() {
    return error;
  }
}

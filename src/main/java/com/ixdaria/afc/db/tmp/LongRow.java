/*
 * Table row holding one persisted long, sorted ascending; compareTo casts to LongRow and orders
 * with Long.compare, so any other row type throws ClassCastException.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(a = "lValue", b = TemporaryTable$SortOrder.ASCEND)
public class LongRow implements TableRow {
  @PersistedField
  private long lValue;

  public LongRow() {
  }

  public LongRow(long lValue) {
    this.lValue = lValue;
  }

  public int compareByValue(LongRow vo) {
    return Long.compare(lValue, vo.lValue);
  }

  @Override
  public int compareTo(Object o) {
    return compareByValue((LongRow)o);
  }
}

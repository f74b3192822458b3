/*
 * Table row holding one persisted int, sorted ascending by that value; compareTo casts its
 * argument to IntRow and orders with Integer.compare.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(a = "iValue", b = TemporaryTable$SortOrder.ASCEND)
public class IntRow implements TableRow {

  @PersistedField
  private int iValue;

  public IntRow() {
  }

  public IntRow(int iValue) {
    this.iValue = iValue;
  }

  public int getValue() {
    return iValue;
  }

  public int compareByValue(final IntRow r) {
    return Integer.compare(iValue, r.iValue);
  }

  @Override
  public int compareTo(Object obj) {
    // Any argument that is not an IntRow throws ClassCastException.
    return compareByValue((IntRow)obj);
  }
}

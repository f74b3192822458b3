/*
 * Table row holding one persisted string, sorted ascending. Comparison delegates to
 * StringUtil.compareTo and passes null for a null argument instead of dereferencing it.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(a = "sValue", b = TemporaryTable$SortOrder.ASCEND)
public class StringRow implements TableRow {

  @PersistedField
  private String sValue;

  public StringRow() {
  }

  public StringRow(String value) {
    sValue = value;
  }

  public String getValue() {
    return sValue;
  }

  public int compareByValue(StringRow vo) {
    return StringUtil.compareTo(sValue, vo != null ? vo.sValue : null);
  }

  @Override
  public int compareTo(Object o) {
    return compareByValue((StringRow)o);
  }
}

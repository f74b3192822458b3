/*
 * Persisted pair of strings sorted ascending by key. Ordering uses only sKey, so a row from ofKey,
 * which has a null value, compares equal to any row with the same key.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(a = "sKey", b = TemporaryTable$SortOrder.ASCEND)
public class StringKeyValueRow implements TableRow {

  @PersistedField
  private String sKey;

  @PersistedField
  private String sValue;

  public StringKeyValueRow() {

  }

  public StringKeyValueRow(String key, String value) {
    sKey = key;
    sValue = value;
  }

  public static StringKeyValueRow ofKey(String key) {
    return new StringKeyValueRow(key, null);
  }

  public String getValue() {
    return sValue;
  }

  public int compareByKey(StringKeyValueRow vo) {
    // A null argument is passed on as a null key to StringUtil.compareTo rather than dereferenced.
    return StringUtil.compareTo(sKey, vo != null ? vo.sKey : null);
  }

  @Override
  public int compareTo(Object o) {
    return compareByKey((StringKeyValueRow)o);
  }
}

/*
 * Orders rows by their keys: a null row or null key sorts before all others, and two nulls compare
 * equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class RowKeyComparator
  implements Comparator
{
  public int compareRows(Row row1, Row row2)
  {
    Key2 key1 = row1 != null ? row1.getKey() : null;
    Key2 key2 = row2 != null ? row2.getKey() : null;
    if (key1 == null) {
      return key2 == null ? 0 : -1;
    }
    return key2 == null ? 1 : key1.compareTo(key2);
  }
  
  public int compare(Object o1, Object o2)
  {
    return compareRows((Row)o1, (Row)o2);
  }
}

package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * Orders rows by key. A null row or null key sorts before any non-null key, and two nulls are
 * equal.
 */
class RowKeyComparator
  implements Comparator
{
  public int compareRows(Row paramRow1, Row paramRow2)
  {
    Key2 localKey1 = paramRow1 != null ? paramRow1.getKey() : null;
    Key2 localKey2 = paramRow2 != null ? paramRow2.getKey() : null;
    if (localKey1 == null) {
      return localKey2 == null ? 0 : -1;
    }
    return localKey2 == null ? 1 : localKey1.compareTo(localKey2);
  }
  
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareRows((Row)paramObject1, (Row)paramObject2);
  }
}

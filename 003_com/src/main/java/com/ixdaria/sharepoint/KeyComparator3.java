/*
 * Orders AutoExtendEntry objects by getOrder ascending, with nulls first. compare casts its
 * arguments, so any other type throws ClassCastException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class KeyComparator3 implements Comparator {
  public int compare(Object object1, Object object2) {
    return compareEntries((AutoExtendEntry) object1, (AutoExtendEntry) object2);
  }

  public int compareEntries(AutoExtendEntry entry1, AutoExtendEntry entry2) {
    if (entry1 == null) {
      if (entry2 == null) {
        return 0;
      } else {
        return -1;
      }
    } else {
      if (entry2 == null) {
        return 1;
      }
    }
    // Entries with equal order compare as 0 whatever else they hold.
    if (entry1.getOrder() == entry2.getOrder()) {
      return 0;
    }
    if (entry1.getOrder() < entry2.getOrder()) {
      return -1;
    } else {
      return 1;
    }
  }
}

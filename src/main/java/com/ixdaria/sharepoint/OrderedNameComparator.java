package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * Orders OrderedName by getOrder ascending, with nulls first.
 */
class OrderedNameComparator implements Comparator {
  public int compare(Object object1, Object object2) {
    return compareEntries((OrderedName) object1, (OrderedName) object2);
  }

  public int compareEntries(OrderedName entry1, OrderedName entry2) {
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
    // Names are not compared, so equal ids count as equal; (3, "a") and (3, "b") return 0.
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

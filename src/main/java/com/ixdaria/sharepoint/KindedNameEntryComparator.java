/*
 * Orders KindedNameEntry by kind ascending, with nulls first.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class KindedNameEntryComparator implements Comparator {
  public int compare(Object object1, Object object2) {
    return compareEntries((KindedNameEntry) object1, (KindedNameEntry) object2);
  }

  public int compareEntries(KindedNameEntry entry1, KindedNameEntry entry2) {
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

    // Labels are not compared, so two entries of the same kind are equal, and a sorted set built
    // with this comparator keeps only one of them.
    if (entry1.getKind() == entry2.getKind()) {
      return 0;
    } else if (entry1.getKind() < entry2.getKind()) {
      return -1;
    } else {
      return 1;
    }
  }
}

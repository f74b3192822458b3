/*
 * Orders SeqRangeEntry by kind ascending, with nulls first.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class SeqRangeEntryComparator implements Comparator {
  public int compare(Object object1, Object object2) {
    return compareEntries((SeqRangeEntry) object1, (SeqRangeEntry) object2);
  }

  public int compareEntries(SeqRangeEntry entry1, SeqRangeEntry entry2) {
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
    // Start sequence, end sequence and flags are not compared, so two entries of the same kind
    // return 0.
    if (entry1.getKind() == entry2.getKind()) {
      return 0;
    }
    if (entry1.getKind() < entry2.getKind()) {
      return -1;
    } else {
      return 1;
    }
  }
}

/*
 * Orders LabelledEntry by kind, then level, then weight, with nulls first; labels are never
 * compared.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class LabelledEntryComparator implements Comparator {
  public int compare(Object object1, Object object2) {
    return compareEntries((LabelledEntry) object1, (LabelledEntry) object2);
  }

  public int compareEntries(LabelledEntry entry1, LabelledEntry entry2) {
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
    // (kind 1, level 2, weight 9) sorts before (1, 3, 0) because levels are compared before
    // weights, and any kind 0 entry precedes both.
    if (entry1.getKind() == entry2.getKind()) {
      if (entry1.getLevel() == entry2.getLevel()) {
        if (entry1.getWeight() == entry2.getWeight()) {
          return 0;
        } else if (entry1.getWeight() < entry2.getWeight()) {
          return -1;
        } else {
          return 1;
        }
      } else {
        if (entry1.getLevel() < entry2.getLevel()) {
          return -1;
        } else {
          return 1;
        }
      }
    }
    if (entry1.getKind() < entry2.getKind()) {
      return -1;
    } else {
      return 1;
    }
  }
}

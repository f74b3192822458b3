/*
 * Orders JournalFileInfo by type, then by sequence, with nulls first; the path is ignored.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class JournalFileInfoComparator implements Comparator {
  public int compare(Object object1, Object object2) {
    return compareEntries((JournalFileInfo) object1, (JournalFileInfo) object2);
  }

  public int compareEntries(JournalFileInfo entry1, JournalFileInfo entry2) {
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

    // (type 0, seq 7) sorts before (type 1, seq 1), and (0, 5) sorts before (0, 7). Equal type and
    // sequence give 0 even when the paths differ.
    if (entry1.getType() < entry2.getType()) {
      return -1;
    } else if (entry1.getType() > entry2.getType()) {
      return 1;
    } else if (entry1.getSeq() == entry2.getSeq()) {
      return 0;
    } else if (entry1.getSeq() < entry2.getSeq()) {
      return -1;
    } else {
      return 1;
    }
  }
}

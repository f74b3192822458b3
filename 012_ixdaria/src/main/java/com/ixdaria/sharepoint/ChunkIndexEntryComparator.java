/*
 * Orders V6BackupFile entries ascending by in-job offset, directory hash, file hash, file type
 * rank and last by-job offset.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class ChunkIndexEntryComparator implements Comparator {
  public int compareEntries(V6BackupFile left, V6BackupFile right) {
    if (left.inJobOffset < right.inJobOffset)
      return -1;
    if (left.inJobOffset > right.inJobOffset)
      return 1;
    if (left.dirHash < right.dirHash)
      return -1;
    if (left.dirHash > right.dirHash)
      return 1;
    if (left.fileHash < right.fileHash)
      return -1;
    if (left.fileHash > right.fileHash)
      return 1;
    // map file types to their sort rank
    byte lt = left.fileType;
    byte rt = right.fileType;
    // Types 3, 0, 5, 6 and 7 rank 1, 2, 4, 6 and 7, and types 9 to 12 share rank 8. Any other type
    // keeps its own value, so type 1 ties with type 3. Type 3 against type 0 compares 1 with 2 and
    // returns -1.
    switch (lt) {
      case 0:
        lt = 2;
        break;
      case 3:
        lt = 1;
        break;
      case 5:
        lt = 4;
        break;
      case 6:
        lt = 6;
        break;
      case 7:
        lt = 7;
        break;
      case 9:
      case 10:
      case 11:
      case 12:
        lt = 8;
        break;
    }
    switch (rt) {
      case 0:
        rt = 2;
        break;
      case 3:
        rt = 1;
        break;
      case 5:
        rt = 4;
        break;
      case 6:
        rt = 6;
        break;
      case 7:
        rt = 7;
        break;
      case 9:
      case 10:
      case 11:
      case 12:
        rt = 8;
        break;
    }
    if (lt < rt)
      return -1;
    if (lt > rt)
      return 1;
    // A by-job offset of -1 on either side counts as equal, so a query built with -1 matches an
    // entry whatever its by-job offset.
    if (left.byJobOffset == -1L || right.byJobOffset == -1L)
      return 0;
    if (left.byJobOffset < right.byJobOffset)
      return -1;
    if (left.byJobOffset > right.byJobOffset)
      return 1;
    return 0;
  }
  
  @Override
  public int compare(Object o1, Object o2) {
    return compareEntries((V6BackupFile)o1, (V6BackupFile)o2);
  }
}

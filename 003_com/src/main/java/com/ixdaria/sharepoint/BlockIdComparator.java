/*
 * Orders ABlock objects by ascending block start offset, returning -1, 0 or 1. Any argument that
 * is not an ABlock, including null, fails the instanceof test and throws a RuntimeException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class BlockIdComparator implements Comparator {
  public int compare(Object object1, Object object2) {
    if (!(object1 instanceof ABlock)) {
      throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 is not an instance of ABlock");
    }
    if (!(object2 instanceof ABlock)) {
      throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 is not an instance of ABlock");
    }
    if (object1 == null) {
      throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o1 cannot be null");
    }
    if (object2 == null) {
      throw new RuntimeException("[BlockFile.ABLOCK_CMP.compare] o2 cannot be null");
    }

    // The two longs are compared directly rather than subtracted, so offsets that are far apart
    // cannot overflow into a wrong sign.
    long lBlockId1 = ((ABlock) object1).getBlockStart();
    long lBlockId2 = ((ABlock) object2).getBlockStart();
    if (lBlockId1 == lBlockId2) {
      return 0;
    } else if (lBlockId1 < lBlockId2) {
      return -1;
    } else {
      return 1;
    }
  }
}

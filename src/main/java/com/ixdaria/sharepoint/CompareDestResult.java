/*
 * Outcomes of checking a chunk against its destination. ChunkResult stores them as ordinals, so
 * reordering the constants changes what stored values mean.
 */
package com.ixdaria.sharepoint;

public enum CompareDestResult {
  EXISTS_IN_DEST, NOT_EXISTS_IN_DEST, IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK, DECRYPT_FAIL, CRC_CHECK_FAIL, CORRUPTED;
  
  public static CompareDestResult[] copyValues() {
    return values().clone();
  }
  
  public static CompareDestResult fromOrdinal(int i) {
    // An ordinal at or past the constant count throws RuntimeException. A negative ordinal passes
    // this check, and the array access then throws ArrayIndexOutOfBoundsException.
    if (copyValues().length > i)
      return copyValues()[i]; 
    throw new RuntimeException("[CompareDestResult.getInstance] Unknown CompareDestResult of ordinal " + i);
  }
  
  public static boolean isNotExistsInDest(CompareDestResult result) {
    return (EXISTS_IN_DEST != result);
  }
}

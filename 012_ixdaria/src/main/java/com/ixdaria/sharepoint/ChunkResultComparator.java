/*
 * Sorts ChunkResult objects by their own compareTo; any other element type fails the cast with
 * ClassCastException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class ChunkResultComparator implements Comparator {
  public int compareChunkResults(ChunkResult left, ChunkResult right) {
    return left.compareTo(right);
  }
  
  @Override
  public int compare(Object o1, Object o2) {
    return compareChunkResults((ChunkResult)o1, (ChunkResult)o2);
  }
}

/*
 * Orders TripleIntRecord keys ascending by first, then second, then third. For example, (1, 2, 3)
 * sorts before (1, 2, 5) and after (1, 1, 9).
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class IndexKeyComparator implements Comparator {
  public int compareKeys(TripleIntRecord left, TripleIntRecord right) {
    if (left.first < right.first)
      return -1;
    if (left.first > right.first)
      return 1;
    if (left.second < right.second)
      return -1;
    if (left.second > right.second)
      return 1;
    if (left.third < right.third)
      return -1;
    if (left.third > right.third)
      return 1;
    return 0;
  }
  
  @Override
  public int compare(Object o1, Object o2) {
    return compareKeys((TripleIntRecord)o1, (TripleIntRecord)o2);
  }
}

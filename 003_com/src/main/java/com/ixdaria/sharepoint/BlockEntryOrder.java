/*
 * Orders BlockEntry objects by ascending position, with null sorting first; any other type fails
 * the cast in compare.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class BlockEntryOrder
implements Comparator
{
   public int compareByPosition(BlockEntry first, BlockEntry second)
   {
      if (first == null) {
         return second == null ? 0 : -1;
      }
      if (second == null) {
         return 1;
      }
      long a = first.getPosition();
      long b = second.getPosition();
      if (a < b) return -1;
      if (a > b) return 1;
      return 0;
   }

   public int compare(Object o1, Object o2)
   {
      return compareByPosition((BlockEntry) o1, (BlockEntry) o2);
   }
}

/*
 * Orders NamedHandle entries by name, case-insensitively and in descending order, so yyyy-MM-dd
 * day names come newest first; a null on either side compares as equal.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.obx.core.restore.file.NamedHandle;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class NameComparator implements Comparator
{
   public int compareNames(NamedHandle left, NamedHandle right) 
   {
      int k = 0;
      
      if (left == null || right == null)
         return k;
      
      String leftName = left.getName();
      String rightName = right.getName();
      
      k = rightName.compareToIgnoreCase(leftName); // Descending

      return k;
   }
   
   @Override
   public int compare(Object left, Object right)
   {
      // Both raw arguments are cast, so anything other than a NamedHandle throws
      // ClassCastException.
      return compareNames((NamedHandle)left, (NamedHandle)right);
   }
}

/*
 * Orders NamedPath entries by name, case-insensitively and in descending order, so later HH-mm-ss
 * times of a day come first; a null on either side compares as equal.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.obx.core.restore.file.NamedPath;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class PathComparator implements Comparator
{
   public int comparePaths(NamedPath left, NamedPath right) 
   {
      if (left == null || right == null)
         return 0;

      String leftName  = left.getName();
      String rightName = right.getName();
      
      int k = rightName.compareToIgnoreCase(leftName); // Descending

      return k;
   }
   
   @Override
   public int compare(Object left, Object right)
   {
      // Both raw arguments are cast, so anything other than a NamedPath throws ClassCastException.
      return comparePaths((NamedPath)left, (NamedPath)right);
   }
}

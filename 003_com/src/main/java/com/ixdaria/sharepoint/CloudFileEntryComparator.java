/*
 * Orders cloud file entries so that files come before directories, and entries of the same kind
 * sort by their path strings.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class CloudFileEntryComparator implements Comparator
{
   public int compareEntries(CloudFileEntry entry0, CloudFileEntry entry1)
   {
      // A null on either side counts as equal to anything.
      if (entry0 == null || entry1 == null)
      {
         return 0;
      }

      boolean isDir0 = entry0.isDir();
      boolean isDir1 = entry1.isDir();
      // A directory against a file returns 1, so directories sort after files in ascending order.
      if (isDir0 && !isDir1)
         return 1;
      else if (!isDir0 && isDir1)
         return -1;
      else
      {
         return entry0.getPath().compareTo(entry1.getPath());
      }
   }

   @Override
   public int compare(Object o0, Object o1)
   {
      return compareEntries((CloudFileEntry)o0, (CloudFileEntry)o1);
   }
}

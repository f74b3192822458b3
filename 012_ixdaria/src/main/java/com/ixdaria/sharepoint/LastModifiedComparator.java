/*
 * Orders FileItem or BlockDB entries by the last-modified time of the file at each one's path,
 * oldest first. If either argument is null the pair compares equal. A pair that is not two
 * FileItems is cast to BlockDB. A missing file reads as time 0 from File.lastModified, so it sorts
 * first.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator 
{
   @Override
   public int compare(Object o1, Object o2) 
   {
      if((o1 != null) && (o2 != null))
      {
         if ((o1 instanceof FileItem) && 
               (o2 instanceof FileItem))
         {
            FileItem f1 = (FileItem)o1;
            FileItem f2 = (FileItem)o2;
            File file1 = new File(f1.getPath());
            File file2 = new File(f2.getPath());
            return Long.valueOf(file1.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
         }
         else
         {
            BlockDB bd1 = (BlockDB)o1;
            BlockDB bd2 = (BlockDB)o2;
            File file1 = new File(bd1.getPath());
            File file2 = new File(bd2.getPath());
            return Long.valueOf(file1.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
         }
      }
      
      // Treated as equal when either is null
      return 0;
   }
}

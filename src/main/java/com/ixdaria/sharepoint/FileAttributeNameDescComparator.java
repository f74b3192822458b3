package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CompareUtil;

import java.util.Comparator;

/**
 * Defines supported comparing functions using sorted collection
 *
 */
class FileAttributeNameDescComparator implements Comparator {
   /**
    * Compares {@link FileAttribute} object by file name in
    * descending order
    */
   public int compareAttributeNameDesc(FileAttribute v1, FileAttribute v2) {
      CompareUtil.checkNotNull(v1, v2, "cmpFileAttributeNameDesc");

      String ln1 = v1.getName();
      String ln2 = v2.getName();

      CompareUtil.checkNotNull(ln1, ln2, "cmpFileAttributeNameDesc.FileAttribute");
      // The operands are swapped to give descending order. The comparison is case-sensitive, so
      // "b" precedes "a" and lowercase names precede uppercase ones.
      return ln2.compareTo(ln1);
   }

   @Override
   public int compare(Object o1, Object o2) {
      return this.compareAttributeNameDesc((FileAttribute)o1, (FileAttribute)o2);
   }
}

/*
 * Comparator that orders files by ascending last-modified time. It returns 0 for equal times, so
 * the stable object sort keeps their existing order.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.File;
import java.util.Comparator;

class CdpQueue$3 implements Comparator {
   CdpQueue$3(CdpQueue queue) {
   }

   public int compareByModified(File first, File second) {
      if (first.lastModified() < second.lastModified()) {
         return -1;
      } else {
         return first.lastModified() > second.lastModified() ? 1 : 0;
      }
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByModified((File)first, (File)second);
   }
}

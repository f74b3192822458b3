package com.ixdaria.sharepoint;

import java.util.Comparator;
import com.ixdaria.afc.bfs.BackupFile;

/**
 * Defines supported comparing functions using sorted collection
 *
 */
class BackupFileNameComparator implements Comparator {
   /**
    * Compares {@link BackupFile} objects by type and then by name;
    * a directory sorts after an entry of another type
    */
   public int compareBackupFiles(BackupFile bFileA, BackupFile bFileB) {
      // Names compare ignoring case, so "a.txt" and "A.TXT" give 0 and a sorted set keeps only one
      // of them.
      CompareUtil.checkNotNull(bFileA, bFileB, "cmpBackupFileName");

      if ((bFileA.isDir() && bFileB.isDir()) || (bFileA.isFile() && bFileB.isFile())) {
         CompareUtil.checkNotNull(bFileA.getName(), bFileB.getName(), "cmpBackupFileName");
         return bFileA.getName().compareToIgnoreCase(bFileB.getName());
      } else if (bFileA.isDir()) {
         // When the types differ, the directory always sorts after the other entry.
         return 1;
      } else {
         return -1;
      }
   }

   @Override
   public int compare(Object o1, Object o2) {
      return this.compareBackupFiles((BackupFile)o1, (BackupFile)o2);
   }
}

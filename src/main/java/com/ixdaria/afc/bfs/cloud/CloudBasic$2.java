/*
 * Orders block databases by the last-modified time of their backing files, oldest first. Pairs
 * that are not both the bdb2 type are cast to the SQLite block type, and a null on either side
 * compares as equal.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.db.bdb2.BlockDB;

import java.io.File;
import java.util.Comparator;

class CloudBasic$2 implements Comparator {
   public int compare(Object o1, Object o2) {
      if (o1 != null && o2 != null) {
         if (o1 instanceof BlockDB && o2 instanceof BlockDB) {
            BlockDB db1 = (BlockDB)o1;
            BlockDB db2 = (BlockDB)o2;
            File f1 = new File(db1.getTablePath());
            File f2 = new File(db2.getTablePath());
            // File.lastModified returns 0 for a missing file, so such databases sort first.
            return Long.valueOf(f1.lastModified()).compareTo(Long.valueOf(f2.lastModified()));
         } else {
            com.ixdaria.afc.bfs.db.sqlite.BlockDB db1 = (com.ixdaria.afc.bfs.db.sqlite.BlockDB)o1;
            com.ixdaria.afc.bfs.db.sqlite.BlockDB db2 = (com.ixdaria.afc.bfs.db.sqlite.BlockDB)o2;
            File f1 = new File(db1.getDbPath());
            File f2 = new File(db2.getDbPath());
            return Long.valueOf(f1.lastModified()).compareTo(Long.valueOf(f2.lastModified()));
         }
      } else {
         return 0;
      }
   }
}

package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * Defines supported comparing functions using sorted collection for
 * {@link LastBackupInfo} objects
 *
 */
class MissedBkpBeanComparator implements Comparator {
   /**
    * Compares {@link LastBackupInfo} object by
    * Backup Set ID, then by Backup Job ID
    */
   public int compareMissedBkp(LastBackupInfo o1, LastBackupInfo o2) {
      CompareUtil.checkNotNull(o1, o2, "cmpMissedBkpBean");
      String id1 = o1.getBackupSetId();
      String id2 = o2.getBackupSetId();
      CompareUtil.checkNotNull(id1, id2, "cmpMissedBkpBean.BSetID");

      // Set IDs compare as strings, not numbers, so "10" sorts before "9".
      int intComp = id1.compareTo(id2);
      if (intComp != 0) {
         return intComp;
      } else {
         // Job IDs are read and checked only when the set IDs tie, so a null job ID with distinct
         // set IDs is never examined.
         id1 = o1.getBackupJobId();
         id2 = o2.getBackupJobId();
         CompareUtil.checkNotNull(id1, id2, "cmpMissedBkpBean.BJobID");
         return id1.compareTo(id2);
      }
   }

   @Override
   public int compare(Object o1, Object o2) {
      return this.compareMissedBkp((LastBackupInfo)o1, (LastBackupInfo)o2);
   }
}

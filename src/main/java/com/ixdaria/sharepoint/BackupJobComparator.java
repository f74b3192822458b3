package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CompareUtil;

import java.util.Comparator;

/**
 * Defines supported comparing functions using sorted collection for
 * BackupJob objects
 *
 */
class BackupJobComparator implements Comparator {
   /**
    * Compares BackupJob object by JobID
    */
   public int compareBackupJob(BackupSetSummary j1, BackupSetSummary j2) {
      CompareUtil.checkNotNull(j1, j2, "cmpBackupJob");
      String jid1 = j1.getJob();
      String jid2 = j2.getJob();
      CompareUtil.checkNotNull(jid1, jid2, "cmpBackupJob.JobID");
      // This is plain case-sensitive string order, so job "10" sorts before job "9".
      return jid1.compareTo(jid2);
   }

   @Override
   public int compare(Object o1, Object o2) {
      // Any element that is not a BackupSetSummary throws ClassCastException here.
      return this.compareBackupJob((BackupSetSummary)o1, (BackupSetSummary)o2);
   }
}

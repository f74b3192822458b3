/*
 * Bookkeeping for one open BackupFileSystem in ResourceMonitor's cache: how many callers share it,
 * which backup jobs use it, which thread holds it exclusively and when it was last committed.
 * ResourceMonitor changes the package-private fields directly, and uses isExpired and isUnused to
 * decide when to commit and when to close.
 */
package com.ixdaria.afc.bfs.openbfs;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

class OpenedBFS {
   volatile int refCount = 0;
   final ArrayList<String> backupJobs = new ArrayList<String>(4);
   volatile long lastAccessTime = System.currentTimeMillis();
   final BackupFileSystem backupFileSystem;
   volatile Thread owner;
   /**
    * Set to 1 by the constructor; releaseBFS lowers it and drops refCount only once it is no
    * longer above zero.
    */
   private volatile int openCount = 0;

   public OpenedBFS(BackupFileSystem bs, Thread owner) {
      this.backupFileSystem = bs;
      this.owner = owner;
      openCount++;
   }

   final void decrementOpenCount() {
      openCount--;
   }

   final int getOpenCount() {
      return openCount;
   }
   
   /**
    * True once lastAccessTime is more than 20 seconds old; a value 25000 ms old gives true, one
    * 15000 ms old gives false.
    */
   public boolean isExpired() {
      return lastAccessTime < System.currentTimeMillis() - 20*1000;
   }

   /**
    * Unused means no references remain and the set is not both holding jobs and active: refCount 0
    * with one job is unused on an inactive set, but not on an active one.
    */
   public boolean isUnused() {
      boolean exTightRef = refCount <= 0;
      boolean ex2 = backupJobs.size()>0 && backupFileSystem.isActive();
      if (exTightRef && (!ex2)) {
         return true;
      }
      return false;
   }

   @Override
   public String toString() {
      String sActiveBackupJobs = "";
      for(Iterator<String> iter = backupJobs.iterator(); iter.hasNext();) {
         if(! "".equals(sActiveBackupJobs)) {
            sActiveBackupJobs += ",";
         }
         sActiveBackupJobs += iter.next();
      }
      return MessageFormat.format("(OpenedBFS@{0} BackupSetHome=''{1}'' iTightRef={2} sActiveBackupJobs={3} isActive={4})", Integer.toHexString(this.hashCode()), backupFileSystem.getBackupSetHome(), refCount, sActiveBackupJobs, backupFileSystem.isActive());
   }


   public int getRefCount() {
      return refCount;
   }

   public boolean isActive() {
      return backupFileSystem.isActive();
   }

   public int getBackupJobCount(){
      return backupJobs.size();
   }

}

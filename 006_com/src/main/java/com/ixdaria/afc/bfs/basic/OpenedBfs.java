package com.ixdaria.afc.bfs.basic;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tracks one cached backup set: its tight references, the jobs using it, the last commit time and
 * the owning thread.
 */
class OpenedBfs
{
   final BackupSetBasic bfs;
   volatile int refCount = 0; // tight reference count
   final ArrayList jobs = new ArrayList(4);
   volatile long lastUsed = System.currentTimeMillis();

   volatile Thread owner;
   private volatile int openedCount = 0; // open count, decremented on release

   public OpenedBfs(BackupSetBasic bfs, Thread owner)
   {
      this.bfs = bfs;
      this.owner = owner;
      // A new entry counts as opened once, matching the getBFS call that created it.
      openedCount++;
   }


   final void decrementOpened()
   {
      openedCount--;
   }

   final int getOpenedCount()
   {
      return openedCount;
   }


   /**
    * The commit is due once lastUsed is more than 20000 ms old. For example, lastUsed at 1000 is
    * due after time 21000.
    */
   public boolean isCommitDue()
   {
      return lastUsed < System.currentTimeMillis() - 20000;
   }

   /**
    * An entry is unused only when nothing holds a tight reference and either no job is recorded or
    * the backup set is inactive.
    */
   public boolean isUnused()
   {
      boolean tightUnused = refCount <= 0;
      boolean laxUnused = jobs.size() <= 0 || !bfs.isActive();
      return tightUnused && laxUnused;
   }

   public String toString()
   {
      // The job names are joined with commas, for example "j1,j2".
      String sJobs = "";
      Iterator i = jobs.iterator();
      while (i.hasNext())
      {
         if (!"".equals(sJobs))
         {
            sJobs += ",";
         }
         sJobs += (String) i.next();
      }

      String msg = "(OpenedBFS@{0} BackupSetHome=''{1}'' iTightRef={2} sActiveBackupJobs={3} isActive={4})";
      return MessageFormat.format(msg, new Object[]{Integer.toHexString(hashCode()), bfs.getPath2(), new Integer(refCount), sJobs, new Boolean(bfs.isActive())});
   }


   /**
    * for getting reference count of this obs object
    */
   public int getRefCount()
   {
      return refCount;
   }

   /**
    * get if this obs is active backup set or not
    */
   public boolean isActive()
   {
      return bfs.isActive();
   }

   /**
    * get the number of active backup jobs which use this obs
    */
   public int getJobCount()
   {
      return jobs.size();
   }
}

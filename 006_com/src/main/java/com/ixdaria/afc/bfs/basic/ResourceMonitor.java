/*
 * Keeps a cache of opened backup sets keyed by user name and backup set ID, hands them out through
 * getBFS and takes them back through releaseBFS, counting tight references and backup jobs in each
 * OpenedBfs entry. doAction2, the PeriodicTask hook, drains each set's queue, commits sets
 * untouched by a commit for over 20 seconds and closes entries that failed or are no longer used.
 * closeKey is where an index is closed, its cache entry dropped and, for a corrupted set, its
 * index files deleted. Cache access is guarded by this object's monitor; postStop commits and
 * closes everything, after which getBFS and releaseBFS throw.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.DefaultSizedBuffer;
import com.ixdaria.cbs.CorruptedIndexNotifier;
import com.ixdaria.cbs.GeneralEventManager;
import lombok.SneakyThrows;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public class ResourceMonitor

       extends com.ixdaria.afc.util.PeriodicTask
               implements BackupFileSetOwner
{
   /**
    * Read once at class load; setting the property to "true" in any case turns on the debug
    * messages fired at commit and close.
    */
   private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.ResourceMonitor.debug");
   private static final boolean debug = "true".equalsIgnoreCase(debugProperty);
   private static final String infoProperty = System.getProperty("com.ixdaria.afc.bfs.ResourceMonitor.info");
   /**
    * Debug mode implies info logging, so enabling debug alone is enough to see every logEnabled
    * message.
    */
   private static final boolean logEnabled = debug || "true".equalsIgnoreCase(infoProperty);

   /**
    * Maps the key from makeKey to its OpenedBfs; it is read and written under this object's
    * monitor, while doAction2 iterates a copy outside it.
    */
   private final AbstractLruCache lruOpenBfs = new DefaultSizedBuffer(1024);

   /**
    * Set by postStop and checked at the start of getBFS and releaseBFS; nothing in this class
    * clears it again.
    */
   private volatile boolean stopped = false;
   /**
    * Used by getBFS to create new backup sets; postStop sets it to null, which is why getBFS must
    * refuse calls after stop.
    */
   public BfsFactory factory;

   /**
    * Parent directory; each user's backup sets are created under baseDir/userName.
    */
   private final String baseDir;
   private final GeneralEventManager eventManager;
   private final CorruptedIndexNotifier indexCleaner;

   public ResourceMonitor(BfsFactory factory, String baseDir, GeneralEventManager eventManager, CorruptedIndexNotifier indexCleaner)
   {
      // 10000L is handed to the PeriodicTask superclass.
      super(10000L);
      this.factory = factory;
      this.baseDir = baseDir;
      this.eventManager = eventManager;
      // A null notifier is replaced by a default CorruptedIndexNotifier so closeKey can call fire
      // without a null check.
      if (indexCleaner == null)
      {
         this.indexCleaner = new CorruptedIndexNotifier();
      }
      else
      {
         this.indexCleaner = indexCleaner;
      }
   }

   /**
    * Runs one pass over every cached set. Entries are copied under the lock so the slow
    * processQueue and commit calls run without blocking getBFS and releaseBFS; any change to the
    * cache is re-checked under the lock before a set is closed.
    */
   @Override
   public void doAction2()
   {
      LinkedHashSet lruOpenBfsCopy;
      synchronized (this)
      {
         // Snapshot of the entries; the loop iterates this copy, so entries added or removed
         // meanwhile are not seen until the next pass.
         lruOpenBfsCopy = lruOpenBfs.copyEntries(true);
      }
      Iterator it = lruOpenBfsCopy.iterator();
      while (it.hasNext())
      {
         Map.Entry entry = (Map.Entry) it.next();
         String sKey = (String) entry.getKey();
         OpenedBfs obs = (OpenedBfs) entry.getValue();

         boolean commitError = false;
         try
         {
            try
            {
               // Queued work is processed on every pass, whether or not a commit is due.
               obs.bfs.processQueue();
               if (obs.isCommitDue())
               {
                  if (debug)
                  {
                     String msg = "[ResourceMonitor.doAction] Committing " + obs.toString() + " ...";
                     eventManager.fireSystemInfo(msg);
                  }

                  // Resetting lastUsed starts the next 20000 ms window: with lastUsed at 100000
                  // and now at 125000 the set is committed, and isCommitDue stays false until now
                  // passes 145000. In this class lastUsed is written only here and in the
                  // OpenedBfs constructor, so handing a set out through getBFS does not postpone
                  // its commit.
                  obs.lastUsed = System.currentTimeMillis();
                  obs.bfs.commit();
                  // Lock files are updated only after a successful commit, since a throw from
                  // commit skips this line.
                  obs.bfs.updateLockFiles();
               }
            }
            catch (Throwable th)
            {
               // Marks the failure so the finally block closes the entry; the rethrow then reaches
               // the outer catch, which reports it.
               commitError = true;
               throw th;
            }
            finally
            {
               if (obs == null)
               {
                  if (logEnabled)
                  {
                     eventManager.fireSystemInfo("[ResourceMonitor.doAction] obs is null. No further actions");
                  }
               }
               else
               {
                  // A failed entry is closed even if jobs still use it; otherwise it is closed
                  // only when isUnused holds: no tight references, and either no jobs or an
                  // inactive set.
                  if (commitError || obs.isUnused())
                  {
                     if (debug)
                     {
                        String msg = "[ResourceMonitor.doAction] Closing " + obs.toString() + " ...";
                        eventManager.fireSystemInfo(msg);
                     }

                     if (logEnabled)
                     {
                        try
                        {
                           // Detailed state is logged only for the backup set whose ID matches
                           // TRACE_BACKUP_SET_ID; an exception while building the message is
                           // reported and does not stop the close.
                           if (BackupFileSetOwner.TRACE_BACKUP_SET_ID.equals(obs.bfs.getBackupSetId()))
                           {
                              String msg = "";
                              if (obs == null)
                              {
                                 msg = "[ResourceMonitor.doAction] obs is null";
                              }
                              else if (obs.bfs == null)
                              {
                                 msg = "[ResourceMonitor.doAction] obs.bs is null";
                              }
                              else
                              {
                                 msg = "[ResourceMonitor.doAction] Closing " + obs.toString() + " open count: " + obs.getOpenedCount() + "," + " commit Error: " + commitError + ", " + " is Unused OBS: " + obs.isUnused() + ", " + " tight Ref: " + obs.getRefCount() + ", " + " is active backup set: " + obs.isActive() + ", " + " backup job count:" + obs.getJobCount() + " is index corrupted: " + obs.bfs.isCorrupted() + ", " + " is index interrupted: " + obs.bfs.isInterrupted();
                              }
                              eventManager.fireSystemInfo(msg);
                           }
                        }
                        catch (Exception e) {eventManager.fireSystemInfo("[ResourceMonitor.doAction] Closing exception " + e.getMessage());}

                     }
                     // The close runs under the monitor so it cannot interleave with getBFS or
                     // releaseBFS.
                     synchronized (this)
                     {
                        if (lruOpenBfs == null)
                        {
                           if (logEnabled)
                           {
                              eventManager.fireSystemInfo("[ResourceMonitor.doAction] lruOpenBFS is null");
                           }
                           closeKey(obs.bfs, sKey);
                        }
                        else
                        {
                           if (logEnabled)
                           {
                              OpenedBfs obs_inLruOpenBfs = (OpenedBfs) lruOpenBfs.get(sKey);
                              String msg = "[ResourceMonitor.doAction] Before close key. Object in lruOpenBfsCopy ='" + (obs == null ? "null" : obs.toString()) + "'. Object in lruOpenBfs ='" + (obs_inLruOpenBfs == null ? "null" : obs_inLruOpenBfs.toString()) + "'";
                              eventManager.fireSystemInfo(msg);
                           }

                           // Between the snapshot and here another thread may have replaced the
                           // entry or taken a new reference through getBFS; the identity check and
                           // the repeated isUnused test keep a set that is back in use open. After
                           // a commit error the entry is still closed if it is the one cached.
                           if (lruOpenBfs.get(sKey) == obs && (commitError || obs.isUnused()))
                           {
                              closeKey(obs.bfs, sKey);
                           }
                           else
                           {
                              if (logEnabled)
                              {
                                 eventManager.fireSystemInfo("[ResourceMonitor.doAction] Obs object not match. ");
                              }
                           }
                        }
                     } // synchronized
                  } // isUnused...
               } // obs != null
            }
         }
         catch (Throwable th)
         {
            // An error for one entry is reported as a BfsException and the loop moves to the next
            // entry, so one broken set does not end the pass.
            String msg = "[ResourceMonitor.doAction] Failed to update BackupFileSystem for " + obs.bfs.toString();
            BfsException bex = new BfsException(msg, th);
            eventManager.fireSystemError(bex);
            bex.printStackTrace();
         }
      }

      // Drops the snapshot's references to the entries.
      lruOpenBfsCopy.clear();
   }

   /**
    * Holds the monitor for the whole shutdown, so no getBFS or releaseBFS call runs in between;
    * setting stopped first makes every later call to them throw.
    */
   @Override
   public synchronized void postStop()
   {
      if (BackupFileSetOwner.TRACE_STOP)
      {
         eventManager.fireSystemInfo("[ResourceMonitor.postStop] Start postStop");
      }

      stopped = true;

      // Walks the live cache rather than a copy, removing each entry through the iterator.
      Iterator i = lruOpenBfs.entryIterator(true);
      while (i.hasNext())
      {
         OpenedBfs obs = (OpenedBfs) ((Map.Entry) i.next()).getValue();

         try
         {

            if (debug)
            {
               String msg = "[ResourceMonitor.postStop] Closing " + obs.toString() + " ...";
               eventManager.fireSystemInfo(msg);
            }
            try
            {
               // Every set drains its queue and commits unconditionally, unlike doAction2, which
               // commits only when due.
               obs.bfs.processQueue();
               obs.bfs.commit();
            }
            finally
            {
               if (logEnabled)
               {
                  try
                  {
                     if (BackupFileSetOwner.TRACE_BACKUP_SET_ID.equals(obs.bfs.getBackupSetId()))
                     {
                        String msg = "";
                        if (obs == null)
                        {
                           msg = "[ResourceMonitor.postStop] obs is null";
                        }
                        else if (obs.bfs == null)
                        {
                           msg = "[ResourceMonitor.postStop] obs.bs is null";
                        }
                        else
                        {
                           msg = "[ResourceMonitor.postStop] Closing " + obs.toString() + " open count: " + obs.getOpenedCount() + ", " + " is unused OBS: " + obs.isUnused() + ", " + " tight Ref: " + obs.getRefCount() + ", " + " is active backup set: " + obs.isActive() + ", " + " backup job count:" + obs.getJobCount() + " is index corrupted: " + obs.bfs.isCorrupted() + ", " + " is index interrupted: " + obs.bfs.isInterrupted();
                        }

                        eventManager.fireSystemInfo(msg);
                     }
                  }
                  catch (Exception e) {eventManager.fireSystemInfo("[ResourceMonitor.postStop] Closing exception " + e.getMessage());}

               }
               // A null key keeps closeKey from removing the entry through the cache, since
               // removal happens through the iterator below; the close still runs when commit
               // throws.
               closeKey(obs.bfs, null);
            }
            // Skipped when commit or close throws, so that set stays in the cache and its error is
            // reported by the catch below.
            i.remove();
         }
         catch (Throwable th)
         {
            String msg = "[ResourceMonitor.postStop] Failed to close BackupFileSystem " + obs.bfs.toString();
            BfsException bex = new BfsException(msg, th);
            eventManager.fireSystemError(bex);
            bex.printStackTrace();
         }
      }

      // From here on new sets cannot be created; the stopped flag keeps getBFS from reaching the
      // null factory.
      factory = null;

      if (BackupFileSetOwner.TRACE_STOP)
      {
         eventManager.fireSystemInfo("[ResourceMonitor.postStop] End postStop");
      }

   }

   /**
    * Returns an open backup set, reusing the cached one when possible and creating it otherwise,
    * and counts the caller as a tight reference plus sBackupJob if given. With lock true the
    * caller also claims ownership and waits until it owns the set and no other tight reference
    * exists. Each successful call is undone by one releaseBFS.
    */
   public synchronized BackupSetBasic getBFS(String sUserName, String sBackupSetID, String sServer, String sOption, String sBackupJob, boolean lock) throws com.ixdaria.afc.bfs.BfsOpenException, com.ixdaria.afc.bfs.BfsCloseException, com.ixdaria.afc.db.bdb.BdbCauseException, com.ixdaria.afc.db.bdb.BdbStateException, InterruptedException
   {
      if (stopped)
      {
         String msg = "[ResourceMonitor.getBFS] ResourceMonitor has been stopped already";
         throw new InterruptedException(msg);
      }

      // retrieve existing OpenedBFS object if possible
      BackupSetBasic bs = null;
      // For user "u1" and set "7" the key is "u1+7".
      String sKey = makeKey(sUserName, sBackupSetID);
      // Loops until a set is returned; each wait or close leads back to a fresh lookup, because
      // the cache may have changed while the monitor was released.
      for (; ; )
      {
         OpenedBfs obs = (OpenedBfs) lruOpenBfs.get(sKey);
         if (obs != null)
         {
            // Ownership is claimed before the busy check, so a locking caller that must still wait
            // for references to drop keeps other threads out in the meantime.
            if (lock && obs.owner == null)
            {
               obs.owner = Thread.currentThread();
               obs.bfs.setOwnerThread(Thread.currentThread(), "[ResourceMonitor.getBFS]");
            }

            // Busy means another thread owns the set; a non-locking caller meeting no owner
            // conflict is served even while other references exist.
            boolean busy = obs.owner != null && obs.owner != Thread.currentThread();
            boolean corrupted = obs.bfs.isCorrupted();
            boolean interrupted = obs.bfs.isInterrupted();
            // the key is closed only when the reference count of the backup set is zero
            boolean tightRef = obs.refCount > 0;
            // Example: with lock true, no owner and refCount 1 held by another caller, this thread
            // becomes owner and waits; once that reference is released and refCount is 0, a later
            // pass returns the set with refCount 1.
            if (busy || lock && tightRef)
            {
               waitForRetry(sUserName, sBackupSetID);
            }
            else if (corrupted || interrupted)
            {
               // a corrupted or interrupted index is closed when no tight reference is held, otherwise wait

               if (logEnabled)
               {
                  if (logEnabled)
                  {
                     try
                     {
                        if (BackupFileSetOwner.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
                        {
                           String msg = "[ResourceMonitor.getBFS] Opening corrupted/interrupted index" + obs.toString() + " open count: " + obs.getOpenedCount() + "," + " is unused OBS: " + obs.isUnused() + ", " + " tight ref: " + obs.getRefCount() + ", " + " is active backup set: " + obs.isActive() + ", " + " backup job count: " + obs.getJobCount() + ", " + " is index corrupted: " + obs.bfs.isCorrupted() + ", " + " is index interrupted: " + obs.bfs.isInterrupted();
                           eventManager.fireSystemInfo(msg);
                        }
                     }
                     catch (Exception e) {eventManager.fireSystemInfo("[ResourceMonitor.getBFS] Opening corrupted/interrupted index exception " + e.getMessage());}
                  }
               }

               // A corrupted or interrupted set is closed only when no tight reference remains;
               // closeKey removes it, deleting the index if corrupted, and the loop then creates a
               // fresh one without waiting.
               if (!tightRef)
               {
                  if (logEnabled)
                  {
                     try
                     {
                        if (BackupFileSetOwner.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
                        {
                           String msg = "";
                           if (obs == null)
                           {
                              msg = "[ResourceMonitor.getBFS] obs is null";
                           }
                           else if (obs.bfs == null)
                           {
                              msg = "[ResourceMonitor.getBFS] obs.bs is null";
                           }
                           else
                           {
                              msg = "[ResourceMonitor.getBFS] Closing " + obs.toString() + " open count: " + obs.getOpenedCount() + "," + " has tight ref: " + tightRef + ", " + " is unused OBS: " + obs.isUnused() + ", " + " tight Ref: " + obs.getRefCount() + ", " + " is active backup set: " + obs.isActive() + ", " + " backup job count:" + obs.getJobCount() + " is index corrupted: " + obs.bfs.isCorrupted() + ", " + " is index interrupted: " + obs.bfs.isInterrupted();
                           }

                           eventManager.fireSystemInfo(msg);
                        }
                     }
                     catch (Exception e) {eventManager.fireSystemInfo("[ResourceMonitor.getBFS] Close key exception" + e.getMessage());}

                  }
                  closeKey(obs.bfs, sKey);
                  // do not wait
               }
               else
               {
                  waitForRetry(sUserName, sBackupSetID);
               }
            } // corrupted || interrupted
            else
            {
               // The tight reference is counted before returning; releaseBFS undoes it.
               obs.refCount++;
               obs.bfs.setLastActivity();
               if (sBackupJob != null)
               {
                  // A job name is stored once, so a second getBFS for the same job adds no entry
                  // while refCount still goes up.
                  if (!obs.jobs.contains(sBackupJob))
                  {
                     obs.jobs.add(sBackupJob);
                  }
               }

               if (logEnabled)
               {
                  String msg = MessageFormat.format("[ResourceMonitor.getBFS][{1}] Returning {0}", new Object[]{obs.toString(), Thread.currentThread().getName()});
                  eventManager.fireSystemInfo(msg);
               }

               if (logEnabled)
               {
                  try
                  {
                     if (BackupFileSetOwner.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
                     {
                        String msg = "[ResourceMonitor.getBFS] Opening existing key " + obs.toString() + " open count: " + obs.getOpenedCount() + "," + " is unused OBS: " + obs.isUnused() + ", " + " tight ref: " + obs.getRefCount() + ", " + " is active backup set: " + obs.isActive() + ", " + " backup job count: " + obs.getJobCount() + ", " + " is index corrupted: " + obs.bfs.isCorrupted() + ", " + " is index interrupted: " + obs.bfs.isInterrupted();
                        eventManager.fireSystemInfo(msg);
                     }
                  }
                  catch (Exception e) {eventManager.fireSystemInfo("[ResourceMonitor.getBFS] Opening existing key exception " + e.getMessage());}
               }

               return obs.bfs;
            }
         }
         else
         {
            if (logEnabled)
            {
               String msg = MessageFormat.format("[ResourceMonitor.getBFS][{3}] Creating new BackupFileSystem for sUserName={0} sBackupSetID={1} sBackupJob={2}", new Object[]{sUserName, sBackupSetID, sBackupJob, Thread.currentThread().getName()});
               eventManager.fireSystemInfo(msg);
            }
            // New sets live in a per-user directory below baseDir.
            File baseDir2 = new File(baseDir, sUserName);
            bs = factory.createBfs(baseDir2.getPath(), sBackupSetID, sServer, sOption, eventManager);
            // The OpenedBfs starts with an open count of 1 and, when lock is true, is owned by the
            // calling thread.
            OpenedBfs oldobs = new OpenedBfs(bs, lock ? Thread.currentThread() : null);
            // Insertion and the counter updates happen under the monitor, so no other thread sees
            // the entry with refCount 0.
            lruOpenBfs.put(sKey, oldobs);
            oldobs.refCount++;
            if (sBackupJob != null)
            {
               oldobs.jobs.add(sBackupJob);
            }

            if (logEnabled)
            {
               try
               {
                  if (BackupFileSetOwner.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
                  {
                     String msg = "[ResourceMonitor.getBFS] Opening new key " + oldobs.toString() + " open count: " + oldobs.getOpenedCount() + "," + " is unused OBS: " + oldobs.isUnused() + ", " + " tight ref: " + oldobs.getRefCount() + ", " + " is active backup set: " + oldobs.isActive() + ", " + " backup job count: " + oldobs.getJobCount() + ", " + " is index corrupted: " + oldobs.bfs.isCorrupted() + ", " + " is index interrupted: " + oldobs.bfs.isInterrupted();

                     eventManager.fireSystemInfo(msg);
                  }
               }
               catch (Exception e) {eventManager.fireSystemInfo("[ResourceMonitor.getBFS] Opening new key exception " + e.getMessage());}

            }

            return oldobs.bfs;
         }
      } // loop forever
   }

   /**
    * SneakyThrows lets the checked BfsException thrown here and BfsCloseException from closeKey
    * pass without a throws clause. The method undoes one getBFS: it decrements the tight
    * reference, removes the job and closes the set when it becomes unused or closeKey is true; a
    * set no longer cached is ignored.
    */
   @SneakyThrows
   public synchronized void releaseBFS(BackupSetBasic bs, String sBackupJob, boolean closeKey)
   {
      if (stopped)
      {
         String msg = "[ResourceMonitor.releaseBFS] ResourceMonitor has been stopped already";
         throw new BfsException(msg);
      }

      // The key is rebuilt from the set itself, so it must report the same user name and set ID
      // that were given to getBFS.
      String sKey = makeKey(bs.getUserName(), bs.getBackupSetId());
      OpenedBfs obs = (OpenedBfs) lruOpenBfs.get(sKey);
      if (obs == null)
      {
         if (logEnabled)
         {
            String msg = MessageFormat.format("[ResourceMonitor.releaseBFS] Cannot find OpenBFS for bs={0}, sBackupJob={1}. It might have been removed by doAction() already.", new Object[]{bs.toString(), sBackupJob});
            eventManager.fireSystemInfo(msg);
         }
         // obs may have been removed by doAction() already, so nothing more to do
         return;
      }

      // While the open count stays above zero the call only logs; an entry created by getBFS
      // starts at 1, so its first release drops it to 0 and goes on.
      obs.decrementOpened();
      if (obs.getOpenedCount() > 0)
      {
         if (logEnabled)
         {
            String msg = MessageFormat.format("[ResourceMonitor.releaseBFS][{4}] bs={0} sBackupJob={1} obs={2} openedCount={3}", new Object[]{bs.toString(), sBackupJob, obs.toString(), new Integer(obs.getOpenedCount()), Thread.currentThread().getName()});
            eventManager.fireSystemInfo(msg);
         }
         return;
      }

      if (logEnabled)
      {
         String msg = MessageFormat.format("[ResourceMonitor.releaseBFS][{3}] bs={0} sBackupJob={1} obs={2}", new Object[]{bs.toString(), sBackupJob, obs.toString(), Thread.currentThread().getName()});
         eventManager.fireSystemInfo(msg);
      }

      // refCount is not clamped; isUnused treats any value at or below zero as no references.
      obs.refCount--;
      if (sBackupJob != null)
      {
         obs.jobs.remove(sBackupJob);
      }

      if (obs.owner != null && obs.owner != Thread.currentThread())
      {
         obs.owner = null;
      }

      // closeKey true forces the close even while other references or jobs remain.
      if (obs.isUnused() || closeKey)
      {
         if (logEnabled)
         {
            try
            {
               if (BackupFileSetOwner.TRACE_BACKUP_SET_ID.equals(obs.bfs.getBackupSetId()))
               {
                  String msg = "";
                  if (obs == null)
                  {
                     msg = "[ResourceMonitor.releaseBFS] obs is null";
                  }
                  else if (obs.bfs == null)
                  {
                     msg = "[ResourceMonitor.releaseBFS] obs.bs is null";
                  }
                  else
                  {
                     msg = "[ResourceMonitor.releaseBFS] Closing " + obs.toString() + " open count: " + obs.getOpenedCount() + "," + " force close: " + closeKey + ", " + " is unused OBS: " + obs.isUnused() + ", " + " tight ref: " + obs.getRefCount() + ", " + " is active backup set: " + obs.isActive() + ", " + " backup job count: " + obs.getJobCount() + ", " + " is index corrupted: " + obs.bfs.isCorrupted() + ", " + " is index interrupted: " + obs.bfs.isInterrupted();
                  }
                  eventManager.fireSystemInfo(msg);
               }
            }
            catch (Exception e) {eventManager.fireSystemInfo("[ResourceMonitor.releaseBFS] Close key exception " + e.getMessage());}

         }
         closeKey(obs.bfs, sKey);
      }
   }

   /**
    * Number of cached sets, read under the monitor.
    */
   public synchronized int openCount()
   {
      return lruOpenBfs.size();
   }

   /**
    * Closes the index, removes the entry when a key is given, and deletes the index files of a
    * corrupted set, or of any set when FORCE_DELETE_INDEX is set. If closeIndex throws, the entry
    * stays cached and no files are deleted, but onLoad still runs.
    */
   private synchronized void closeKey(BackupSetBasic bs, String sKey) throws com.ixdaria.afc.bfs.BfsCloseException
   {
      if (logEnabled)
      {
         String msg = MessageFormat.format("[ResourceMonitor.closeKey] Close bs and remove it from OpenBFS cache for sKey={0}", new Object[]{sKey});
         eventManager.fireSystemInfo(msg);
      }

      try
      {
         bs.closeIndex();

         if (sKey != null)
         {
            lruOpenBfs.remove(sKey);
         }
         if (bs.isCorrupted() || FORCE_DELETE_INDEX)
         {
            // delete the index files of a corrupted backup set
            String msg = MessageFormat.format("[ResourceMonitor.getBFS] Deleting index files for BackupSetHome=''{0}'' because it is corrupted.", new Object[]{bs.getPath2()});
            eventManager.fireSystemInfo(msg);
            // The notifier is told the path before the files are deleted.
            indexCleaner.fire(bs.getPath2());
            bs.deleteIndex();
         }
      }
      finally
      {
         // Runs whether or not the close succeeded.
         bs.onLoad();
      }
   }

   /**
    * Waits up to 5000 ms; wait releases this monitor, so releaseBFS, doAction2 and other getBFS
    * calls can proceed meanwhile. An interrupt surfaces as InterruptedException to getBFS's
    * caller.
    */
   private synchronized void waitForRetry(String sUserName, String sBackupSetID) throws InterruptedException
   {
      if (logEnabled)
      {
         String msg = MessageFormat.format("[ResourceMonitor.wait] Waiting {0}ms when requesting BackupSet for sUserName={1} sBackupSetID=''{2}''", new Object[]{new Long(5000), sUserName, sBackupSetID});
         eventManager.fireSystemInfo(msg);
      }

      wait(5000);
   }

   /**
    * Joins both parts with "+"; getBFS and releaseBFS both derive keys here, so their keys agree.
    */
   private static final String makeKey(String sUserName, String sBackupSetID)
   {
      return sUserName + "+" + sBackupSetID;
   }

}

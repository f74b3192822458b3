/*
 * Shares one open BackupFileSystem per user and backup set among callers, and commits and closes
 * those sets in the background. getBFS opens a set through the AccessManager or reuses the cached
 * one, counting references and jobs and honouring an exclusive owner thread; it waits and retries
 * while another thread holds the set, and reopens a set whose index is corrupted or cancelled.
 * releaseBFS undoes one acquisition and closes the set once nothing uses it. Each periodic
 * doAction2 refreshes every cached set, commits sets idle for over 20 seconds, and closes unused
 * or failing ones; postStop2 commits and closes all of them and refuses later requests.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BfsIndexException;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.cbs.CorruptedIndexNotifier; // built source of CorruptedIndexEvent (no-arg ctor, fire(obj)): the index-cleaner role
import com.ixdaria.cbs.GeneralEvent;
import lombok.SneakyThrows;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class ResourceMonitor extends PeriodicAction implements BfsConstants {
   /**
    * Read once at class load; only the text "true", in any case, turns debug output on.
    */
   private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.ResourceMonitor.debug");

   private static final boolean debugEnabled =
      "true".equalsIgnoreCase(debugProperty);

   private static final String infoProperty = System.getProperty("com.ixdaria.afc.bfs.ResourceMonitor.info");

   /**
    * Debug output implies info output, so either property enables the info-level events.
    */
   private static final boolean infoEnabled =
      debugEnabled ||
      "true".equalsIgnoreCase(infoProperty);

   /**
    * When on, closeKey deletes the index of every set it closes, not only of a corrupted one (a
    * maintenance switch, read once: com.ixdaria.afc.bfs.ResourceMonitor.deleteIndexOnClose=true);
    * off by default, so only corrupted indexes are reset.
    */
   private static final boolean DELETE_INDEX_ON_CLOSE =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.ResourceMonitor.deleteIndexOnClose"));

   /**
    * Maps buildKey(user, set) to its OpenedBFS; changes are made while holding this object's
    * monitor, which doAction2 also takes for its snapshot and its close step.
    */
   private final Cache2<String, OpenedBFS> lruOpenBfs = new UnboundedCacheMap(1024);
   /**
    * Set by postStop2; after that getBFS and releaseBFS throw instead of touching the cache.
    */
   private volatile boolean stopped = false;
   
   /**
    * Builds each new BackupFileSystem in getBFS; postStop2 sets it to null.
    */
   public AccessManager factory;
   /**
    * Parent of the per-user directories: a set of a given user is opened under baseDir/userName.
    */
   private final String baseDir;
   private final GeneralEvent logger;

   /**
    * Given the backup set home just before closeKey resets an index.
    */
   private final CorruptedIndexNotifier indexCleaner;


   public ResourceMonitor(AccessManager factory, String baseDir, GeneralEvent logger, CorruptedIndexNotifier indexCleaner) {
      // Hands PeriodicAction the value 10*1000, which drives the doAction2 sweeps.
      super(10*1000);
      this.factory = factory;
      this.baseDir = baseDir;
      // A default event when none is given (ListBackupFile's openBFS): the sets' bdb2 index block files log to it unchecked.
      this.logger = logger == null ? new GeneralEvent() : logger;
      if(indexCleaner == null) {
         this.indexCleaner = new CorruptedIndexNotifier();
      } else {
         this.indexCleaner = indexCleaner;
      }
   }

   @Override
   public void doAction2() {
      LinkedHashSet<CacheEntry2<String, OpenedBFS>> lruOpenBfsCopy;
      // The entries are taken under the lock, while refresh, commit and flush then run without it,
      // so getBFS and releaseBFS are not held up by disk work.
      synchronized (this) {
         lruOpenBfsCopy = lruOpenBfs.entries();
      }
      for(CacheEntry2<String, OpenedBFS> entry : lruOpenBfsCopy) {
         // Set when refresh, commit or flush throws, forcing the set to be closed even if callers
         // still reference it.
         boolean commitMatic = false;
         String key = entry.getKey();
         OpenedBFS obs = entry.getValue();
         try {
            try {
               // Refresh runs on every sweep; commit and flush only when the set is expired, so
               // with a 20 second limit a set seen 25 seconds after its last commit is committed
               // now.
               obs.backupFileSystem.refresh();
               if(obs.isExpired()) {
                  if(debugEnabled) logger.fireSystemInfoEvent("[ResourceMonitor.doAction] Committing " + obs.toString() + " ...");
                  // Reset before committing, so the next commit is at least 20 seconds away even
                  // when this commit throws.
                  obs.lastAccessTime = System.currentTimeMillis();
                  obs.backupFileSystem.commit();
                  obs.backupFileSystem.flush();
               }
            } catch(Throwable t) {
               commitMatic = true;
               // Rethrown so the outer catch reports it; the finally block below runs first and
               // closes the set.
               throw t;
            } finally {
               if (obs == null) {
                  if (infoEnabled) logger.fireSystemInfoEvent("[ResourceMonitor.doAction] obs is null. No further actions");
               } else if (commitMatic || obs.isUnused()) {
                  if(debugEnabled) logger.fireSystemInfoEvent("[ResourceMonitor.doAction] Closing " + obs.toString() + " ...");
                  // Detailed state is logged only for the set whose id equals
                  // BfsConstants.resourceMonitorBSetId; an exception while building the message is
                  // logged and does not stop the close.
                  if (infoEnabled) {
                     String msg = "";
                     try {
                        if (BfsConstants.resourceMonitorBSetId.equals(obs.backupFileSystem.getBackupSetId())){
                           if (obs == null) {
                              msg = "[ResourceMonitor.doAction] obs is null";
                           } else {
                              if (obs.backupFileSystem == null) {
                                 msg = "[ResourceMonitor.doAction] obs.bs is null";
                              } else {
                                 msg = "[ResourceMonitor.doAction] Closing " + obs.toString()
                                       + " open count: " + obs.getOpenCount()
                                       + ", commit Error: " + commitMatic
                                       + ",  is Unused OBS: " + obs.isUnused()
                                       + ",  tight Ref: " + obs.getRefCount()
                                       + ",  is active backup set: " + obs.isActive()
                                       + ",  backup job count:" + obs.getBackupJobCount()
                                       + " is index corrupted: " + obs.backupFileSystem.isIndexCorrupted()
                                       + ",  is index interrupted: " + obs.backupFileSystem.isCancelled();
                              }
                           }
                           logger.fireSystemInfoEvent(msg);
                        }
                     } catch (Exception ex) {
                        logger.fireSystemInfoEvent("[ResourceMonitor.doAction] Closing exception " + ex.getMessage());
                     }
                  }
                  // The decision above was made without the lock, so it is repeated under the lock
                  // before closing.
                  synchronized (this) {
                     if (lruOpenBfs == null) {
                        if (infoEnabled)
                           logger.fireSystemInfoEvent("[ResourceMonitor.doAction] lruOpenBFS is null");
                        closeKey(obs.backupFileSystem, key);
                     } else {
                        if (infoEnabled) {
                           OpenedBFS obsTmp = lruOpenBfs.get(key);
                           String sMsg = "[ResourceMonitor.doAction] Before close key. Object in lruOpenBfsCopy ='" + (obs==null?"null":obs.toString()) + "'. Object in lruOpenBfs ='" + (obsTmp==null?"null":obsTmp.toString()) + "'";
                           logger.fireSystemInfoEvent(sMsg);
                        }
                        // Between the snapshot and this lock getBFS may have raised refCount from
                        // 0 to 1, or the key may now map to a newly opened OpenedBFS; either case
                        // fails this test and leaves the live set open.
                        if (lruOpenBfs.get(key) == obs && (commitMatic || obs.isUnused())) {
                           closeKey(obs.backupFileSystem, key);
                        } else {
                           if (infoEnabled) {
                              logger.fireSystemInfoEvent("[ResourceMonitor.doAction] Obs object not match. ");
                           }
                        }
                     }
                  }
               }
            }
         } catch(Throwable t) {
            // Wraps the cause in an InvalidTargetException, fires it as an error event and prints
            // it; the loop then continues with the next entry.
            if (debugEnabled) t.printStackTrace();
            
            String emsg = "[ResourceMonitor.doAction] Failed to update BackupFileSystem for " + obs.backupFileSystem.toString();
            InvalidTargetException ex = new InvalidTargetException(emsg, t);
            logger.fireSystemErrorEvent(ex);

            ex.printStackTrace();
         }
      }
      // Drops the snapshot's references once the sweep ends.
      lruOpenBfsCopy.clear();
   }

   @Override
   public synchronized void postStop2() {
      if(BfsConstants.bfsDebug) logger.fireSystemInfoEvent("[ResourceMonitor.postStop] Start postStop");
      // Set first, so callers blocked on this monitor find the monitor stopped once they get the
      // lock.
      stopped = true;
      for(Iterator<CacheEntry2<String, OpenedBFS>> iter = lruOpenBfs.iterator(true); iter.hasNext();) {
         CacheEntry2<String, OpenedBFS> entry = iter.next();
         OpenedBFS obs = entry.getValue();
         try {
            if(debugEnabled) logger.fireSystemInfoEvent("[ResourceMonitor.postStop] Closing " + obs.toString() + " ...");
            try {
               // Pending changes are committed before closing; the finally block closes the set
               // even when refresh or commit fails.
               obs.backupFileSystem.refresh();
               obs.backupFileSystem.commit();
            } finally {
               if (infoEnabled) {
                  try {
                     if (BfsConstants.resourceMonitorBSetId.equals(obs.backupFileSystem.getBackupSetId())) {
                        String msg = "";
                        if (obs == null) {
                           msg = "[ResourceMonitor.postStop] obs is null";
                        } else {
                           if (obs.backupFileSystem == null) {
                              msg = "[ResourceMonitor.postStop] obs.bs is null";
                           } else {
                              msg = "[ResourceMonitor.postStop] Closing " + obs.toString()
                                    + " open count: " + obs.getOpenCount()
                                    + ",  is unused OBS: " + obs.isUnused()
                                    + ",  tight Ref: " + obs.getRefCount()
                                    + ",  is active backup set: " + obs.isActive()
                                    + ",  backup job count:" + obs.getBackupJobCount()
                                    + " is index corrupted: " + obs.backupFileSystem.isIndexCorrupted()
                                    + ",  is index interrupted: " + obs.backupFileSystem.isCancelled();
                           }
                        }
                        logger.fireSystemInfoEvent(msg);
                     }
                  } catch (Exception ex) {
                     logger.fireSystemInfoEvent("[ResourceMonitor.postStop] Closing exception " + ex.getMessage());
                  }
               }
               // A null key keeps closeKey from removing the entry while this loop iterates;
               // iter.remove below removes it instead.
               closeKey(obs.backupFileSystem, null);
            }
            // Reached only if refresh, commit and close all succeed; on failure the entry stays in
            // the cache and the error is logged.
            iter.remove();
         } catch(Throwable t) {
            String emsg = "[ResourceMonitor.postStop] Failed to close BackupFileSystem " + obs.backupFileSystem.toString();
            InvalidTargetException ex = new InvalidTargetException(emsg, t);
            logger.fireSystemErrorEvent(ex);
            
            ex.printStackTrace();
         }
      }
      // Cleared after every entry has been handled.
      factory = null;
      if(BfsConstants.bfsDebug) logger.fireSystemInfoEvent("[ResourceMonitor.postStop] End postStop");
   }

   /**
    * Returns the shared BackupFileSystem for one user's backup set and records this call as a
    * reference, adding backupJob when it is not null; exclusive asks for sole ownership by the
    * calling thread.
    */
   public synchronized BackupFileSystem getBFS(String userName, String backupSetId, String backupDBHome, String passphrase, String backupJob, boolean exclusive) throws BfsException, BfsIndexException, BlockFileCorruptedException, ConcurrentAccessException, InterruptedException {
      if(stopped){
         String emsg = "[ResourceMonitor.getBFS] ResourceMonitor has been stopped already";
         throw new InterruptedException("[ResourceMonitor.getBFS] ResourceMonitor has been stopped already");
      }
      OpenedBFS obs = null;
      // Sets are shared by user name and set id; the database home and passphrase only matter when
      // a new set is opened.
      String key = buildKey(userName, backupSetId);
      // Each pass either returns, waits up to 5 seconds and retries, or closes a broken cached set
      // and retries so that the next pass opens it afresh.
      while(true) {
         obs = lruOpenBfs.get(key);
         if(obs == null) {
            if(infoEnabled) logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.getBFS][{3}] Creating new BackupFileSystem for sUserName={0} sBackupSetID={1} sBackupJob={2}", userName, backupSetId, backupJob, Thread.currentThread().getName()));
            File baseFile = new File(baseDir, userName);
            // The new set lives under baseDir/userName.
            BackupFileSystem bs = factory.newBFS(baseFile.getPath(), backupSetId, backupDBHome, passphrase, logger);
            // An exclusive opener becomes the owner at once; others leave the set unowned.
            obs = new OpenedBFS(bs, exclusive ? Thread.currentThread() : null);
            lruOpenBfs.put(key, obs);
            // The first caller holds the only reference, so refCount becomes 1.
            obs.refCount++;
            if (backupJob != null) obs.backupJobs.add(backupJob);
            if (infoEnabled) {
               try {
                  if (BfsConstants.resourceMonitorBSetId.equals(backupSetId))
                     logger.fireSystemInfoEvent("[ResourceMonitor.getBFS] Opening new key " + obs.toString()
                          + " open count: " + obs.getOpenCount()
                          + ", is unused OBS: " + obs.isUnused()
                          + ",  tight ref: " + obs.getRefCount()
                          + ",  is active backup set: " + obs.isActive()
                          + ",  backup job count: " + obs.getBackupJobCount()
                          + ",  is index corrupted: " + obs.backupFileSystem.isIndexCorrupted()
                          + ",  is index interrupted: " + obs.backupFileSystem.isCancelled()
                     );
               } catch (Exception e) {
                  logger.fireSystemInfoEvent("[ResourceMonitor.getBFS] Opening new key exception " + e.getMessage());
               }
            }
            return obs.backupFileSystem;
         } else {
            // An exclusive request claims an unowned set before the checks below, so other threads
            // wait from now on.
            if(exclusive && obs.owner == null) {
               obs.owner = Thread.currentThread();
               obs.backupFileSystem.setOwner(Thread.currentThread(), "[ResourceMonitor.getBFS]");
            }
            // Example: thread T1 owns the set and T2 asks; owner is set and not T2, so T2 waits
            // and tries again.
            boolean isOtherThreadActive = obs.owner != null && obs.owner != Thread.currentThread();
            boolean isIdxCorrupted = obs.backupFileSystem.isIndexCorrupted();
            boolean isIdxInterrupted = obs.backupFileSystem.isCancelled();
            boolean existTightRef = obs.refCount > 0;
            // An exclusive caller also waits while any reference remains, including when it has
            // just claimed the set above with refCount 1.
            if(isOtherThreadActive || (exclusive && existTightRef)) {
               waitForBackupSet(userName, backupSetId);
            } else if(isIdxCorrupted || isIdxInterrupted) {
               if (infoEnabled) {
                  try {
                     if (BfsConstants.resourceMonitorBSetId.equals(backupSetId))
                        logger.fireSystemInfoEvent("[ResourceMonitor.getBFS] Opening corrupted/interrupted index" + obs.toString()
                             + " open count: " + obs.getOpenCount()
                             + ", is unused OBS: " + obs.isUnused()
                             + ",  tight ref: " + obs.getRefCount()
                             + ",  is active backup set: " + obs.isActive()
                             + ",  backup job count: " + obs.getBackupJobCount()
                             + ",  is index corrupted: " + obs.backupFileSystem.isIndexCorrupted()
                             + ",  is index interrupted: " + obs.backupFileSystem.isCancelled()
                        );
                  } catch (Exception e) {
                     logger.fireSystemInfoEvent("[ResourceMonitor.getBFS] Opening corrupted/interrupted index exception " + e.getMessage());
                  }
               }

               if (!existTightRef) {
                  if (infoEnabled) {
                     try {
                        if (BfsConstants.resourceMonitorBSetId.equals(backupSetId)) {
                           String msg = "";
                           if (obs == null) {
                              msg = "[ResourceMonitor.getBFS] obs is null";
                           } else {
                              if (obs.backupFileSystem == null) {
                                 msg = "[ResourceMonitor.getBFS] obs.bs is null";
                              } else {
                                 msg = "[ResourceMonitor.getBFS] Closing " + obs.toString()
                                       + " open count: " + obs.getOpenCount()
                                       + ", has tight ref: " + existTightRef
                                       + ",  is unused OBS: " + obs.isUnused()
                                       + ",  tight Ref: " + obs.getRefCount()
                                       + ",  is active backup set: " + obs.isActive()
                                       + ",  backup job count:" + obs.getBackupJobCount()
                                       + " is index corrupted: " + obs.backupFileSystem.isIndexCorrupted()
                                       + ",  is index interrupted: " + obs.backupFileSystem.isCancelled();
                              }
                           }
                           logger.fireSystemInfoEvent(msg);
                        }
                     }
                     catch (Exception e) {
                        logger.fireSystemInfoEvent("[ResourceMonitor.getBFS] Close key exception" + e.getMessage());
                     }

                  }
                  closeKey(obs.backupFileSystem, key);
               } else {
                  waitForBackupSet(userName, backupSetId);
               }
            } else {
               // Healthy and not blocked: the caller shares the open set, e.g. refCount 2 becomes
               // 3.
               obs.refCount++;
               obs.backupFileSystem.touch();
               // A job is recorded once however often it acquires the set.
               if(backupJob != null && !obs.backupJobs.contains(backupJob)) {
                  obs.backupJobs.add(backupJob);
               }
               if(infoEnabled) logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.getBFS][{1}] Returning {0}", obs.toString(), Thread.currentThread().getName()));
               break;
            }
         }
      }
      if (infoEnabled) {
         try {
            if (BfsConstants.resourceMonitorBSetId.equals(backupSetId))
               logger.fireSystemInfoEvent("[ResourceMonitor.getBFS] Opening existing key " + obs.toString()
                    + " open count: " + obs.getOpenCount()
                    + ", is unused OBS: " + obs.isUnused()
                    + ",  tight ref: " + obs.getRefCount()
                    + ",  is active backup set: " + obs.isActive()
                    + ",  backup job count: " + obs.getBackupJobCount()
                    + ",  is index corrupted: " + obs.backupFileSystem.isIndexCorrupted()
                    + ",  is index interrupted: " + obs.backupFileSystem.isCancelled()
               );
         } catch (Exception e) {
            logger.fireSystemInfoEvent("[ResourceMonitor.getBFS] Opening existing key exception " + e.getMessage());
         }
      }
      return obs.backupFileSystem;
   }
   
   @SneakyThrows
   public synchronized void releaseBFS(BackupFileSystem bs, String backupJob, boolean forceClose) {
      if(stopped){
         String emsg = "[ResourceMonitor.releaseBFS] ResourceMonitor has been stopped already";
         throw new InvalidTargetException("[ResourceMonitor.releaseBFS] ResourceMonitor has been stopped already");
      }
      // The entry is found from the set's own user name and id, the same key getBFS used.
      String key = buildKey(bs.getUserName(), bs.getBackupSetId());
      OpenedBFS obs = lruOpenBfs.get(key);
      // The set may already have been closed and removed by a sweep, a forced close or a reopen of
      // a corrupted index; then there is nothing to release.
      if (obs == null) {
         if(infoEnabled) {
            logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.releaseBFS] Cannot find OpenBFS for bs={0}, sBackupJob={1}. It might have been removed by doAction() already.", bs.toString(), backupJob));
         }
         return;
      }
      // The reference is only dropped once the open count is no longer above zero; while it stays
      // above zero the call returns after logging.
      obs.decrementOpenCount();
      if (obs.getOpenCount() > 0) {
         if(infoEnabled) logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.releaseBFS][{4}] bs={0} sBackupJob={1} obs={2} openedCount={3}", bs.toString(), backupJob, obs.toString(), obs.getOpenCount(), Thread.currentThread().getName()));
         return;
      } else {
         if(infoEnabled) logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.releaseBFS][{3}] bs={0} sBackupJob={1} obs={2}", bs.toString(), backupJob, obs.toString(), Thread.currentThread().getName()));
      }
      // When refCount reaches 0 and the jobs list is empty, isUnused below becomes true and the
      // set is closed.
      obs.refCount--;
      if(backupJob != null) {
         obs.backupJobs.remove(backupJob);
      }
      // An owner that is a different thread from the releasing one is cleared, letting waiting
      // callers in on their next retry.
      boolean isOtherThreadActive = obs.owner != null && obs.owner != Thread.currentThread();
      if(isOtherThreadActive) {
         obs.owner = null;
      }

      // Example: refCount 1 and one job on an active set; after this release refCount is 0 and the
      // jobs list empty, so the set is closed and removed.
      if (obs.isUnused() || forceClose) {
         if (infoEnabled) {
            try {
               if (BfsConstants.resourceMonitorBSetId.equals(obs.backupFileSystem.getBackupSetId())) {
                  String msg = "";
                  if (obs == null) {
                     msg = "[ResourceMonitor.releaseBFS] obs is null";
                  } else {
                     if (obs.backupFileSystem == null) {
                        msg = "[ResourceMonitor.releaseBFS] obs.bs is null";
                     } else {
                        msg = "[ResourceMonitor.releaseBFS] Closing " + obs.toString()
                              + " open count: " + obs.getOpenCount()
                              + ", force close: " + forceClose
                              + ",  is unused OBS: " + obs.isUnused()
                              + ",  tight ref: " + obs.getRefCount()
                              + ",  is active backup set: " + obs.isActive()
                              + ",  backup job count: " + obs.getBackupJobCount()
                              + ",  is index corrupted: " + obs.backupFileSystem.isIndexCorrupted()
                              + ",  is index interrupted: " + obs.backupFileSystem.isCancelled();
                     }
                  }
                  logger.fireSystemInfoEvent(msg);
               }
            }
            catch (Exception e) {
               logger.fireSystemInfoEvent("[ResourceMonitor.releaseBFS] Close key exception " + e.getMessage());
            }
         }
         closeKey(obs.backupFileSystem, key);
      }
   }

   /**
    * Number of cached sets, read under the same lock that guards the cache.
    */
   public synchronized int size() {
      return lruOpenBfs.size();
   }

   /**
    * Closes bs and, when key is not null, removes it from the cache; the caller keeps the lock,
    * and closeResources runs even if close or the index reset throws.
    */
   private synchronized void closeKey(BackupFileSystem bs, String key) throws BfsException, BfsIndexException {
      if(infoEnabled) logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.closeKey] Close bs and remove it from OpenBFS cache for sKey={0}", key));
      try {
         // Closed before removal, so if close throws the entry stays cached.
         bs.close();
         if (key != null) lruOpenBfs.remove(key);

         // A corrupted index, or any index when DELETE_INDEX_ON_CLOSE is set, is reported to
         // indexCleaner with the set home and then reset.
         if(bs.isIndexCorrupted() || DELETE_INDEX_ON_CLOSE) {
            logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.getBFS] Deleting index files for BackupSetHome=''{0}'' because it is corrupted.", bs.getBackupSetHome()));
            indexCleaner.fire(bs.getBackupSetHome());
            bs.resetIndex();
         }
      } finally {
         bs.closeResources();
      }
   }
   
   /**
    * wait releases this monitor entirely, even when held more than once, so other threads can
    * release or close sets meanwhile; it returns after at most 5 seconds, or earlier on a notify
    * or spurious wakeup, and getBFS then checks again.
    */
   private synchronized void waitForBackupSet(String userName, String backupSetID) throws InterruptedException {
      if(infoEnabled) logger.fireSystemInfoEvent(MessageFormat.format("[ResourceMonitor.wait] Waiting {0}ms when requesting BackupSet for sUserName={1} sBackupSetID=''{2}''", 5*1000, userName, backupSetID));
      wait(5*1000);
   }
   
   private static final String buildKey(String userName, String backupSetID) {
      // Joins the two parts with a plus sign, so user "u1" and set "s9" give "u1+s9".
      return userName + '+' + backupSetID;
   }
}

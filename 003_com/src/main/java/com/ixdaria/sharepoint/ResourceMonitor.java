/*
 * Tracks open BackupFileSystem2 objects in an LRU cache keyed by backup set key plus host key,
 * each held in an OpenBfsEntry that counts how many callers have it open. As an ActionTimer, each
 * doAction pass flushes every cached entry, commits the idle ones, and closes and evicts those
 * that are unused or whose flush or commit failed. releaseBFS lowers a caller's open count and
 * closes the entry once it drops to zero and the entry is unused or a close is forced. postStop
 * sets the stopped flag, then flushes, commits and closes whatever remains, and from then on
 * releaseBFS throws. Every close goes through closeKey, which also deletes index files that are
 * corrupted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ActionTimer;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * This class is for keeping track of how many BackupFileSystem.java objects are open.
 */

public class ResourceMonitor
  extends ActionTimer
  implements FilterListContract
{
  private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.ResourceMonitor.debug");
  private static final boolean debugEnabled = "true".equalsIgnoreCase(ResourceMonitor.debugProperty);

  private static final String infoProperty = System.getProperty("com.ixdaria.afc.bfs.ResourceMonitor.info");
  /**
   * Turning on debug also turns on info logging, so the info-level messages appear whenever debug
   * is set.
   */
  private static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase(ResourceMonitor.infoProperty);

  // Access to lruOpenBfs is guarded by synchronized(this)
  private Cache lruOpenBfs;
  /**
   * Volatile because postStop sets it on one thread and releaseBFS reads it on others.
   */
  private volatile boolean stopped;
  public IndexStore indexStore;
  private Logger3 logger;
  /**
   * Fired with the backup set home just before that set's index files are deleted in closeKey.
   */
  private CorruptedIndexEventSource indexManager;


  /*
   * This method is called to commit idle bs and to make sure bs and its index files are closed
   * once they are unused or their commit failed.
   * @see com.ixdaria.afc.util.ActionTimer#doAction()
   */
  @Override
  public void doAction()
  {
    LinkedHashSet set;
    synchronized (this)
    {
      // The snapshot is taken under the lock, so the slow flush and commit below run without
      // holding the monitor; other threads may change the cache meanwhile, which is why the close
      // step checks the entry again.
      set = this.lruOpenBfs.copyEntries(true);
    }
    Iterator i = set.iterator();
    while (i.hasNext())
    {
      CacheEntry entry = (CacheEntry)i.next();
      String sKey = (String)entry.getKey();
      OpenBfsEntry obs = (OpenBfsEntry)entry.getValue();
      // Set when flush, commit or finishCommit throws, so the finally block closes that entry even
      // if it is still in use.
      boolean bCommitError = false;
      try
      {
        try
        {
          // Every entry is flushed on each pass, but commit runs only for entries that report
          // idle.
          obs.bs.flush();
          if (obs.isIdle())
          {
            if (debugEnabled)
            {
              String msg = "[ResourceMonitor.doAction] Committing " + obs.toString() + " ...";
              this.logger.logInfo(msg);
            }
            // Stamped before commit, so the time is updated even when the commit then throws.
            obs.lastCommitTime = System.currentTimeMillis(); // only update timestamp when commit

            obs.bs.commit(); // COMMIT

            obs.bs.finishCommit();
          }
        }
        catch (Throwable e)
        {
          bCommitError = true;
          // Rethrown after marking the error so the outer catch logs it once the finally block has
          // closed the entry.
          throw e;
        }
        finally
        {
          // Closing and remove entry from LRU
          if (obs == null)
          {
            if (infoEnabled)
            {
              this.logger.logInfo("[ResourceMonitor.doAction] obs is null. No further actions");
            }
          }
          else
          {
            // An entry still in use whose commit succeeded is left open and cached for a later
            // pass.
            if (bCommitError || obs.isUnused()) // close if unused or the commit failed
            {
              if (debugEnabled)
              {
                String msg = "[ResourceMonitor.doAction] Closing " + obs.toString() + " ...";
                this.logger.logInfo(msg);
              }

              if (infoEnabled)
              {
                try
                {
                  if (FilterListContract.DEBUG_HOST_KEY.equals(obs.bs.getHostKey()))
                  {
                    String msg = "";
                    if (obs == null)
                    {
                      msg = "[ResourceMonitor.doAction] obs is null";
                    }
                    else if (obs.bs == null)
                    {
                      msg = "[ResourceMonitor.doAction] obs.bs is null";
                    }
                    else
                    {
                      msg = "[ResourceMonitor.doAction] Closing " + obs.toString() + " open count: " + obs.getOpenCount() + ", commit Error: " + bCommitError + ",  is Unused OBS: " + obs.isUnused() + ",  tight Ref: " + obs.getTightRef() + ",  is active backup set: " + obs.isActiveBackupSet() + ",  backup job count:" + obs.getBackupJobCount() + " is index corrupted: " + obs.bs.isIndexCorrupted() + ",  is index interrupted: " + obs.bs.isIndexInterrupted();
                    }
                    this.logger.logInfo(msg);
                  }
                }
                catch (Exception ex)
                {
                  this.logger.logInfo("[ResourceMonitor.doAction] Closing exception " + ex.getMessage());
                }
              }
              // The lock is taken again so the cache check and the close happen as one step
              // against releaseBFS and postStop.
              synchronized (this)
              {
                if (this.lruOpenBfs == null)
                {
                  if (infoEnabled)
                  {
                    this.logger.logInfo("[ResourceMonitor.doAction] lruOpenBFS is null");
                  }
                  closeKey(obs.bs, sKey);
                }
                else
                {
                  if (infoEnabled)
                  {
                    OpenBfsEntry obsFoundFromCache = (OpenBfsEntry)this.lruOpenBfs.get(sKey);
                    String msg = "[ResourceMonitor.doAction] Before close key. Object in lruOpenBfsCopy ='" + (obs == null ? "null" : obs.toString() + "'. Object in lruOpenBfs ='" + (obsFoundFromCache == null ? "null" : obsFoundFromCache.toString()) + "'");
                    this.logger.logInfo(msg);
                  }
                  // Closes only if the cache still holds this same entry object; if another thread
                  // has evicted or replaced it since the snapshot, the newer entry is left alone.
                  if (this.lruOpenBfs.get(sKey) == obs)
                  {
                    closeKey(obs.bs, sKey);
                  }
                  else
                  {
                    if (infoEnabled)
                    {
                      this.logger.logInfo("[ResourceMonitor.doAction] Obs object not match. ");
                    }
                  }
                }
              }
            }
          }
        }
      }
      catch (Throwable e)
      {
        if (debugEnabled)
        {
          e.printStackTrace();
        }
        // Failures are logged per entry and the loop goes on, so one bad backup set does not stop
        // the others from being committed or closed.
        String msg = "[ResourceMonitor.doAction] Failed to update BackupFileSystem for " + obs.bs.toString();
        BackupException t = new BackupException(msg, e);
        this.logger.logError(t);
        t.printStackTrace();
      }
    }

    // Drops the references held by the snapshot once the pass is done.
    set.clear();
  }

  /*
   * This method is called when stopping Resource Monitor. It makes sure all bs and their index
   * files are closed.
   * 
   * @see com.ixdaria.afc.util.ActionTimer#postStop()
   */
  @Override
  public synchronized void postStop()
  {
    // The whole method holds the lock, so releaseBFS calls wait until it finishes and then see
    // stopped and throw.
    if (FilterListContract.VERBOSE)
    {
      this.logger.logInfo("[ResourceMonitor.postStop] Start postStop");
    }
    this.stopped = true;

    Iterator i = this.lruOpenBfs.copyIterator(true); // copy iterator
    while (i.hasNext())
    {
      // Close any obs that the timer thread has not closed yet
      OpenBfsEntry obs = (OpenBfsEntry)((Map.Entry)i.next()).getValue();
      try
      {
        if (debugEnabled)
        {
          String msg = "[ResourceMonitor.postStop] Closing " + obs.toString() + " ...";
          this.logger.logInfo(msg);
        }
        try
        {
          // Unlike doAction, every remaining entry is committed whether or not it is idle, and the
          // close in finally runs even if flush or commit fails.
          obs.bs.flush();
          obs.bs.commit();
        }
        finally
        {
          if (infoEnabled)
          {
            try
            {
              if (FilterListContract.DEBUG_HOST_KEY.equals(obs.bs.getHostKey()))
              {
                String msg = "";
                if (obs == null)
                {
                  msg = "[ResourceMonitor.postStop] obs is null";
                }
                else if (obs.bs == null)
                {
                  msg = "[ResourceMonitor.postStop] obs.bs is null";
                }
                else
                {
                  msg = "[ResourceMonitor.postStop] Closing " + obs.toString() + " open count: " + obs.getOpenCount() + ",  is unused OBS: " + obs.isUnused() + ",  tight Ref: " + obs.getTightRef() + ",  is active backup set: " + obs.isActiveBackupSet() + ",  backup job count:" + obs.getBackupJobCount() + " is index corrupted: " + obs.bs.isIndexCorrupted() + ",  is index interrupted: " + obs.bs.isIndexInterrupted();
                }
                this.logger.logInfo(msg);
              }
            }
            catch (Exception ex)
            {
              this.logger.logInfo("[ResourceMonitor.postStop] Closing exception " + ex.getMessage());
            }
          }
          // A null key makes closeKey skip removal from the cache; the entry is removed through
          // the iterator below, which is reached only when the close did not throw.
          this.closeKey(obs.bs, null);
        }
        i.remove();
      }
      catch (Throwable e)
      {
        String msg = "[ResourceMonitor.postStop] Failed to close BackupFileSystem " + obs.bs.toString();
        BackupException t = new BackupException(msg, e);
        this.logger.logError(t);
        t.printStackTrace();
      }
    }

    // Cleared after all entries are closed.
    this.indexStore = null;

    if (FilterListContract.VERBOSE)
    {
      this.logger.logInfo("[ResourceMonitor.postStop] End postStop");
    }
  }

  /*
   * This method is called when a caller has finished using bs. The same bs may be shared, so bs
   * and its index are only closed once the entry is unused or a close is forced.
   */
  public synchronized void releaseBFS(BackupFileSystem2 bs, String sBackupJob, boolean force)
    throws BackupException
  {
    // Once stopped, releasing throws instead of touching entries that postStop has already closed.
    if (this.stopped)
    {
      throw new BackupException("[ResourceMonitor.releaseBFS] ResourceMonitor has been stopped already");
    }

    // Example: backup set key "A" and host key "h1" give "A+h1".
    String sKey = buildKey(bs.getBackupSetKey(), bs.getHostKey());
    OpenBfsEntry obs = (OpenBfsEntry)this.lruOpenBfs.get(sKey);
    // A missing entry is logged at info level and ignored, since doAction may already have closed
    // and removed it.
    if (obs == null)
    {
      if (infoEnabled)
      {
        String msg = "[ResourceMonitor.releaseBFS] Cannot find OpenBFS for bs={0}, sBackupJob={1}. It might have been removed by doAction() already.";
        msg = MessageFormat.format(msg, new Object[] { bs.toString(), sBackupJob });
        this.logger.logInfo(msg);
      }
      return;
    }
    obs.decreaseOpenCount();
    // Example: an entry opened by two callers drops from 2 to 1 on the first release and returns
    // here, leaving useCount, backupJobs and the owner unchanged; force has no effect until the
    // count reaches zero.
    if (obs.getOpenCount() > 0)
    {
      if (infoEnabled)
      {
        String sFormat = "[ResourceMonitor.releaseBFS][{4}] bs={0} sBackupJob={1} obs={2} openedCount={3}";
        String msg = MessageFormat.format(sFormat, new Object[] { bs.toString(), sBackupJob, obs.toString(), Integer.valueOf(obs.getOpenCount()), Thread.currentThread().getName() });
        this.logger.logInfo(msg);
      }
      return;
    }
    if (infoEnabled)
    {
      String sFormat = "[ResourceMonitor.releaseBFS][{3}] bs={0} sBackupJob={1} obs={2}";
      String msg = MessageFormat.format(sFormat, new Object[] {
        bs.toString(), sBackupJob, obs.toString(), Thread.currentThread().getName() });
      this.logger.logInfo(msg);
    }
    OpenBfsEntry entry = obs;
    // useCount is lowered only on the release that brings the open count to zero.
    --entry.useCount;

    if (sBackupJob != null)
    {
      obs.backupJobs.remove(sBackupJob);
    }

    // The owner thread is cleared only when the release comes from a thread other than the
    // recorded owner.
    boolean isAnotherThread = (obs.ownerThread != null && obs.ownerThread != Thread.currentThread());
    if (isAnotherThread)
    {
      obs.ownerThread = null;
    }

    // With force, the entry is closed even when isUnused is false, provided the open count has
    // reached zero.
    if (obs.isUnused() || force)
    {
      if (infoEnabled)
      {
        try
        {
          if (FilterListContract.DEBUG_HOST_KEY.equals(obs.bs.getHostKey()))
          {
            String msg = "";
            if (obs == null)
            {
              msg = "[ResourceMonitor.releaseBFS] obs is null";
            }
            else if (obs.bs == null)
            {
              msg = "[ResourceMonitor.releaseBFS] obs.bs is null";
            }
            else
            {
              msg = "[ResourceMonitor.releaseBFS] Closing " + obs.toString() + " open count: " + obs.getOpenCount() + ", force close: " + force + ",  is unused OBS: " + obs.isUnused() + ",  tight ref: " + obs.getTightRef() + ",  is active backup set: " + obs.isActiveBackupSet() + ",  backup job count: " + obs.getBackupJobCount() + ",  is index corrupted: " + obs.bs.isIndexCorrupted() + ",  is index interrupted: " + obs.bs.isIndexInterrupted();
            }
            this.logger.logInfo(msg);
          }
        }
        catch (Exception ex)
        {
          this.logger.logInfo("[ResourceMonitor.releaseBFS] Close key exception " + ex.getMessage());
        }
      }
      closeKey(obs.bs, sKey);
    }
  }

  /**
   * Counts cached entries, not the sum of their open counts.
   */
  public synchronized int openCount()
  {
    return this.lruOpenBfs.size();
  }

  /**
   * Closes bs, removes sKey from the cache when it is not null, and deletes the index files when
   * the index is corrupted or ALWAYS_DELETE_INDEX is set. release in finally runs even if close or
   * deletion throws, but a throwing close leaves the key in the cache.
   */
  private synchronized void closeKey(BackupFileSystem2 bs, String sKey)
    throws BackupException2, BackupFileStorageException
  {
    if (infoEnabled)
    {
      String sFormat = "[ResourceMonitor.closeKey] Close bs and remove it from OpenBFS cache for sKey={0}";
      String msg = MessageFormat.format(sFormat, new Object[] { sKey });
      this.logger.logInfo(msg);
    }
    try
    {
      bs.close();
      if (sKey != null)
      {
        this.lruOpenBfs.remove(sKey);
      }

      if ((bs.isIndexCorrupted()) || (FilterListContract.ALWAYS_DELETE_INDEX))
      {
        this.logger.logInfo(MessageFormat.format("[ResourceMonitor.getBFS] Deleting index files for BackupSetHome=''{0}'' because it is corrupted.", new Object[] { bs.getBackupSetHome() }));
        // Listeners are notified before the index files are deleted, while they still exist.
        this.indexManager.fire(bs.getBackupSetHome());
        bs.deleteIndexFiles();
      }
    }
    finally
    {
      bs.release();
    }
  }

  /**
   * The same pair of keys always builds the same string, so releaseBFS finds the entry stored
   * under that pair.
   */
  private static final String buildKey(String sBackupSetKey, String sHostKey)
  {
    return sBackupSetKey + "+" + sHostKey;
  }
}

/*
 * Runs one mailbox backup on a pool thread. It clones the parent's backup set, limits it to the
 * given source keys, prepares it as a sub-job, acquires a session from the parent's pool and runs
 * a BackupExchangeMailMailboxCmd. cancel may arrive from another thread at any point, so session
 * and cancelled are volatile and each side checks the other's state.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ExchangeMailSource;
import com.ixdaria.sharepoint.ExchangeMailboxesManager;
import com.ixdaria.sharepoint.ParentBackupCommand;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;

class ListMailboxTask implements ManagedTask
{
  /**
   * Null until run acquires it; cancel stops it only once it is set.
   */
  volatile BackupTimestamp session = null;

  volatile boolean cancelled = false;

  final ArrayList sourceKeys;

  final String sourceKey;

  final BackupExchangeMailCmd owner;

  ListMailboxTask(BackupExchangeMailCmd owner, ArrayList sourceKeys, String sourceKey)
  {
    this.owner = owner;
    this.sourceKeys = sourceKeys;
    this.sourceKey = sourceKey;
  }

  @Override
  public void cancel()
  {
    // Before run has acquired a session, the flag stops the session once it is acquired.
    this.cancelled = true;
    if(this.session != null)
    {
      this.session.stop("");
    }
  }

  @Override
  public void run()
  {
    try
    {
      if(owner.isCancelled() || owner.backupLog.isAborted())
      {
        return;
      }
      // Cloned so that selecting keys leaves the parent's set unchanged.
      BackupSet listJob = ((BackupSet) owner.backedUpDisks).clone();

      listJob.setSelectedSourceKeyList(sourceKeys);

      ParentBackupCommand.prepareSubJob(owner.backedUpDisks, listJob, sourceKey, 
          BackupExchangeMailCmd.exchangeServiceList);
      this.session = owner.settingPool.acquire();
      // Covers a cancel that arrived before the session existed.
      if(this.cancelled)
      {
        this.session.stop("");
      }
      ExchangeMailboxesManager em = ((ExchangeMailSource)owner.backupSource).getMailboxesManager();
      
      BackupExchangeMailMailboxCmd task = new BackupExchangeMailMailboxCmd(owner.backupFolder, listJob, owner.backupTime,
          owner.errorRetry, this.session, owner.jobOption, (BackupTaskFactory) owner.taskFactory, owner.backupDestination, em,
          sourceKey, owner.includeArchive, !owner.isMailboxExcluded(sourceKey), owner);

      // A stopped session ends the task without running the command.
      if(this.session.isStopped())
      {
        return;
      }
      task.run();
    }
    catch (Exception ex)
    {
      // Any failure is logged as a warning with its message and not rethrown.
      owner.backupLog.logWarning(ex.getMessage());
    }
  }
}

/*
 * Reacts to stop events on a running Windows system backup. Each handler marks the owning command
 * INTERRUPTED with a reason key and then stops the running wbadmin job. The handlers are
 * synchronized on the listener, so concurrent stop events are handled one at a time.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.BackupEventAdapter;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.QuotaExceededEvent;

class BackupStopListener extends BackupEventAdapter
{
	final BackupWindowsCmd backupCmd;

	BackupStopListener(BackupWindowsCmd backupCmd)
	{
		this.backupCmd = backupCmd;
	}
	
  @Override
  public synchronized void onStopByUser(BackupEvent evt)
  {
      backupCmd.setJobStatus(BackupJobStatus.INTERRUPTED, "BS_STOP_BY_USER");
      backupCmd.stopWbadminJob();
  }

  @Override
  public synchronized void onQuotaExceeded(BackupEvent evt)
  {
  	Object evt_obj = evt.getPayload();
  	String key = "";
      // A QuotaExceededEvent payload supplies its own message key; any other payload falls back to
      // the generic quota key.
      if (evt_obj instanceof QuotaExceededEvent) 
      {
      	QuotaExceededEvent quota_evt = (QuotaExceededEvent)evt_obj;
      	key = quota_evt.getMessageKey();
      } else
      {
          key = "BS_STOP_BY_QUOTA_EXCEEDED";
      }
      backupCmd.setJobStatus(BackupJobStatus.INTERRUPTED, key);
      backupCmd.stopWbadminJob();
  }

  @Override
  public synchronized void onStopByScheduler(BackupEvent evt)
  {
      backupCmd.setJobStatus(BackupJobStatus.INTERRUPTED, "BS_STOP_BY_SCHEDULER");
      backupCmd.stopWbadminJob();    

  }

  @Override
  public synchronized void onStillRunning(BackupEvent evt)
  {
      backupCmd.setJobStatus(BackupJobStatus.INTERRUPTED, "BS_STILL_RUNNING");
      backupCmd.stopWbadminJob(); // Stop the background process
  }

}

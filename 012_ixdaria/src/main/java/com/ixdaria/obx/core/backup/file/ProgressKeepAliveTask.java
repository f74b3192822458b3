/*
 * Periodically reports a backup's progress to the server. On each tick it waits until
 * updateIntervalMs has passed since the progress's start time. It then sends a copy tagged with
 * the sync status and adopts the timeout the server returns as the next interval.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.IntervalTask;
import com.ixdaria.sharepoint.BackupFolder;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ObsApi;
import com.ixdaria.sharepoint.ProgressInfo;

public class ProgressKeepAliveTask extends IntervalTask
{
	private int updateIntervalMs = 10000;
	private BackupFolder session;
	private ProgressInfo progress; 
	private String location;
	
	public ProgressKeepAliveTask(BackupFolder backupSession, String taskId, String filePath, String backupSetId, String syncStatus)
	{
		super(500L);
		
		session = backupSession;
		location = syncStatus;
		progress = backupSession.createProgress(null, taskId, filePath, backupSetId, syncStatus);
	}
	
	@Override
	protected void onTick()
	{
		String tag = "[UtilityKeepAlive]";
		
		try 
		{
			if (System.currentTimeMillis() - progress.getStartTime() < updateIntervalMs)
			{
				return;
			}
			
			try
			{
				ObsApi obsMgr = session.getObsManager();
				if (obsMgr == null)
				{
					throw new RuntimeException("Failed to get the obs manager");
				}
				
				ProgressInfo triggerProgress = progress.copy();
				triggerProgress.setOperation(location);
				
				int timeout = obsMgr.checkStatus(triggerProgress);
				// The server timeout is in seconds, so 30 gives 30000 ms; zero or negative falls
				// back to 10000.
				updateIntervalMs = timeout > 0 ? timeout * 1000 : 10000; // to ms
			}
			finally
			{
				// Reset in finally so that a failed check also waits a full interval before the
				// next attempt, instead of retrying on every tick.
				progress.setStartTime(System.currentTimeMillis());
			}
		}
		catch (Throwable e)
		{
			// Failures are logged as warnings and never stop the task.
			String message = Messages2.instance.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", session.getLocale()) + " " + e.getMessage();
			session.getLog().warn(tag, "Backup", message);
		}
	}
}

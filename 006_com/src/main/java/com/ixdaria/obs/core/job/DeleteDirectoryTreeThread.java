/*
 * Runs on its own thread to remove a directory tree from a user's backup set and record the
 * result. run marks the status as deleting, then deleteDirectoryTree updates the backup file list
 * through BfsManager. What changed is collected in a BackupFileCollector, which then feeds the
 * backup set statistics and the file index. getStatus lets other code poll, and the status ends as
 * "finished" after success or failure.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.text.MessageFormat;

public class DeleteDirectoryTreeThread extends Thread
{
	private final String logPrefix = "[Thread][Job][DeleteDirectoryTree]";

	private String userName;

	private String backupSetDisplayName;

	private String backupSetName;

	private String dateTime;

	private String toBackupJob;

	private String fullPath;

	/**
	 * Filled by updateBackupFileList and read afterwards for both the statistics and the file
	 * index update, so it is only meaningful after that call.
	 */
	private BackupFileCollector deleteProgress;

	/**
	 * Starts empty, becomes "deleting" in run, and becomes "finished" when the work ends, with or
	 * without an exception.
	 */
	private String status;
	
	private String sourceJob;
	
	private String sourceTag;

	public DeleteDirectoryTreeThread(String userName, String backupSetDisplayName, String backupSetName, String dateTime, String toBackupJob, String fullPath, String sourceJob, String sourceTag)
	{
		this.userName = userName;
		this.backupSetDisplayName = backupSetDisplayName;
		this.backupSetName = backupSetName;
		this.dateTime = dateTime;
		this.toBackupJob = toBackupJob;
		this.fullPath = fullPath;
		this.status = "";
		this.deleteProgress = new BackupFileCollector();
		this.sourceJob = sourceJob;
		this.sourceTag = sourceTag;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	@Override
	public void run()
	{
		status = "deleting";

		deleteDirectoryTree();
	}

	private void deleteDirectoryTree()
	{
		ServerContext.getLogger().log("[Thread][Job][DeleteDirectoryTree]Deleting Directory Tree", userName, "", SystemLog.Type.RoutineJobInfo);

		DbsManager dbs = ServerContext.getDbsManager();
		BfsManager bfs = ServerContext.getBfsManager();

		try
		{
			User user = dbs.getUser(userName, "");

			bfs.updateBackupFileList(user.getHomeDir(), backupSetName, toBackupJob, fullPath, deleteProgress);

			// Set before the statistics and index updates, so a poller can see "finished" while
			// those steps are still running.
			status = "finished";

			// If reloading fails, the error is logged and the method goes on with the user object
			// it already has.
			if (user.profileModified())
			{
				try
				{
					// reload the user after its profile was modified
					user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					ServerContext.getLogger().logException("[login]", e, userName, "", SystemLog.Type.RoutineJobError);
					
					SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", "[login]" + e.getMessage());
				}				
			}

			BackupSet br = user.getBackupSet(backupSetName);

			// A missing backup set throws, and the catch below logs it; the statistics and the
			// file index are then left unchanged.
			if (br == null)
			{
				throw new IOException("Backup Set [" + backupSetName + "] not found for user '" + user.getName() + "'");
			}

			user.updateBackupSetStatistics(backupSetName, user.getBackupSet(backupSetName).getDestinationSettings().getObsDestinationID(), deleteProgress.getStatistics());
			
			// Keeps the first 11 characters and zeroes the time, so "YYYY-MM-DD-hh-mm-ss" becomes
			// "YYYY-MM-DD-00-00-00"; a value shorter than 11 characters throws and is logged
			// below.
			String cutoffTime = dateTime.substring(0, 11) + "00-00-00";

			// destination id for the file index update
			String obsDestinationId = "";
			
			if (br != null)
			{		
				obsDestinationId = br.getDestinationSettings().getObsDestinationID();
			}
			// Uses the same collector as the statistics update, along with the backup set's
			// destination id.
			dbs.updateFileIndex(user, backupSetName, cutoffTime, deleteProgress, true, sourceJob, sourceTag, obsDestinationId);

			user.setUpdated(true);
		}
		catch (Exception e)
		{
			String s = "[Thread][Job][DeleteDirectoryTree] User =''{0}'', Backup set = ''{1}'', To Backup Job = ''{2}'', Full Path = ''{3}''";						
			s = MessageFormat.format("[Thread][Job][DeleteDirectoryTree] User =''{0}'', Backup set = ''{1}'', To Backup Job = ''{2}'', Full Path = ''{3}''", userName, backupSetDisplayName, toBackupJob, fullPath);
			ServerContext.getLogger().logException(s, e, userName, "", SystemLog.Type.RoutineJobError);
			// Set here as well, so pollers stop waiting even when the deletion failed.
			status = "finished";
		}
	}
}

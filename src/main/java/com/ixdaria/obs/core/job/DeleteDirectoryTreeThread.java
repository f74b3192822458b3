/*
 * Background thread that deletes one path from a user's backup set, then updates the set's
 * statistics and purges a backup job derived from backupJobName. run loads the user and skips the
 * work when the backup set can be migrated; otherwise it calls deleteTree. status moves from empty
 * to "deleting" to "finished" and can be read through getStatus. statistics collects the removed
 * files during purgePath, and its computed totals go to updateBackupSetStatistics.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.text.MessageFormat;

public class DeleteDirectoryTreeThread
	extends Thread
{
	private final String logPrefix = "[Thread][Job][DeleteDirectoryTree]";

	private String userName;
	private String backupSetName;
	private String backupSetId;
	private String backupJobName;
	private String destinationJob;
	private String fullPath;
	private BackupFileSet statistics;
	private String status;
	private String retentionPolicy;
	private String purgeOption;

	public DeleteDirectoryTreeThread(String userName, String backupSetName, String backupSetId, String backupJobName, String destinationJob, String fullPath, String retentionPolicy, String purgeOption)
	{
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.backupSetId = backupSetId;
		this.backupJobName = backupJobName;
		this.destinationJob = destinationJob;
		this.fullPath = fullPath;
		this.status = "";
		this.statistics = new BackupFileSet();
		this.retentionPolicy = retentionPolicy;
		this.purgeOption = purgeOption;
	}

	public String getStatus()
	{
		return this.status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	@Override
	public void run()
	{
		// If loading the user or backup set throws, the error is logged and deleteTree still runs;
		// deleteTree returns at once when user is null.
		User user = null;
		try
		{
			user = ServerConfig.getDbsManager().loadUser(userName, "");

			BackupSet backupSet = user.getBackupSet(this.backupSetId);
			if (backupSet != null && MigrationUtil.canBeMigrated(user, backupSet))
			{
				ServerConfig.getSystemLogger().logEvent(this.logPrefix + " User = ''" + user.getName() + "'', " + "Backup Set ID = ''" + this.backupSetId + "'', " + "Backup job = ''" + this.backupJobName + "'', skipped running during data migration.", userName, "", SystemLog.Type.RoutineJobInfo);
				return;
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException(e.getMessage(), e, userName, "", SystemLog.Type.RoutineJobError);
		}
		deleteTree(user);
	}

	/**
	 * status ends as "finished" on both success and failure, so it does not show whether the
	 * deletion worked; failures appear only in the log.
	 */
	private void deleteTree(User user)
	{
		if (user == null)
		{
			return;
		}
		
		this.status = "deleting";
		ServerConfig.getSystemLogger().logEvent(this.logPrefix + "Deleting Directory Tree", userName, "", SystemLog.Type.RoutineJobInfo);
		DbsManager dbsManager = ServerConfig.getDbsManager();
		BackupFileManager bfsManager = ServerConfig.getBfsManager();
		
		try
		{
			bfsManager.purgePath(user.getHomeDir(), this.backupSetId, destinationJob, fullPath, this.statistics); // removeFiles -> BackupFileManager.purgePath (same home/set/job/path, removed files into the set)
			this.status = "finished";
			
			BackupSet backupSet = user.getBackupSet(this.backupSetId);
			// The path is already purged at this point; a missing set skips the statistics update
			// and the job purge, and the catch below logs it as an error.
			if (backupSet == null)
			{
				throw new IOException("Backup Set [" + backupSetId + "] not found for user '" + user.getName() + "'");
			}
			String destinationKey = DestinationUtil.getDestinationId(backupSet.getDestinationSettings()); // getDestinationKey -> getDestinationId: the destination id updateBackupSetStatistics takes (as DeltaMergeJob passes it)
			user.updateBackupSetStatistics(backupSetId, destinationKey, statistics.computeStats());
			// Keeps the first 11 characters of the job name and appends "00-00-00"; a name shorter
			// than 11 characters throws StringIndexOutOfBoundsException, which the catch below
			// logs.
			String homeDir = this.backupJobName.substring(0, 11) + "00-00-00";
			bfsManager.purgeBackupJob(user.getHomeDir(), backupSetId, homeDir); // DbsManager.purgeBackupJob (in no file) -> BackupFileManager.purgeBackupJob of the day job (statistics already applied above; the retention/purge options have no parameter there)
			
			// Reached, and the user marked as changed, only when every step before it succeeded.
			user.setUpdated(true);
		}
		catch (Exception e)
		{
			String msg = "[Thread][Job][DeleteDirectoryTree] User =''{0}'', Backup set = ''{1}'', To Backup Job = ''{2}'', Full Path = ''{3}''";
			msg = MessageFormat.format(msg, new Object[]
                        {
            userName, this.backupSetName, destinationJob, fullPath });
			ServerConfig.getSystemLogger().logException(msg, e, userName, "", SystemLog.Type.RoutineJobError);
			this.status = "finished";
		}
	}
}

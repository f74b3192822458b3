package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.SystemStateFileBackup;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * Sub class definition for Uploading system state data of different Windows and Microsoft Windows Server.
 */
public class SystemStateVssCmd extends UploadAction
{

	/**
	 * Creates instance of SystemStateVssCmd.
	 * 
	 * @param parent
	 *            owning system state backup command
	 * @param backupCmd
	 *            spooling command
	 * @param bset
	 *            bset attribute
	 * @param csgId
	 *            csgId attribute
	 * @param jobId
	 *            jobId attribute
	 * @param bs
	 *            bs attribute
	 * @param cloudBackupSetId
	 *            cloudBackupSetId attribute
	 * @param destination
	 *            destination attribute
	 */
	public SystemStateVssCmd(SystemStateBackupCmd parent, NtBackupCmd backupCmd, BackupSet bset, String csgId, String jobId, BackupTimestamp bs,
			String cloudBackupSetId, AbstractDestination destination)
	{
		super(backupCmd, bset, csgId, jobId, bs, cloudBackupSetId, parent.context, destination, parent.projectInfo);
		this.parent = parent;
	}

	/**
	 * Stop backup of command.
	 */
	@Override
	public void cancel()
	{
		parent.cancel();
	}

	@Override
	protected void createBackupFileTask()
	{
		fileTask = new BackupFileTask(project, listener, backupSet, csgId, jobId, backupSetting, cloudBackupSetId, destination, workPath, threadCount, config.getOptions(), this);
	}

	@Override
	protected void createBackupHandler(boolean isWorkDirOnly)
	{
		// Uses a system-state-specific handler over the shared file task and work path.
		backupHandler = new SystemStateFileBackup((BackupSet) backupSet, sessionInfo, listener, fileTask, workPath);
	}

	final SystemStateBackupCmd parent;
}

/*
 * Runs a ShadowProtect job as one task: the constructor validates the type and builds a backup
 * task and a job from the same arguments, and run executes them one after the other. cancel only
 * fires a user-interrupted event, and logStatus reports through a status holder made from the
 * set's project info.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;

import java.io.IOException;

public class BackupShadowProtectCmd implements Task2
{
	CommandStatus projectInfoHolder;

	BackupCmd backupCmdContext;

	private BackupSetEvent backupSetEvent;

	/* The backup task of this backup set. */
	private ShadowProtectBackup backupTask;

	private ShadowProtectBackupJob restoreTask;

	LogFilter2 logFilter;

	public BackupShadowProtectCmd(BackupSet backupset, String backupJobName, String backupType,
			BackupSetEvent backupEvent, String extraInfo, BackupCmd backupCmdContext,
			AbstractDestination destination) throws IOException
	{
		// A null or empty type becomes DATABASE. Any other type must be DATABASE, DIFFERENTIAL or
		// LOG, or the constructor throws.
		if (backupType != null && !"".equals(backupType))
		{
			checkBackupType(backupType);
		} else
		{
			backupType = "DATABASE";
		}
		this.backupCmdContext = backupCmdContext;
		this.backupSetEvent = backupEvent;

		// This holder is what logStatus passes to CommandBase.updateReportStatus.
		projectInfoHolder = new CommandStatus(backupset.getProjectInfo());

		backupTask = new ShadowProtectBackup(backupset, backupJobName, backupType, backupEvent, extraInfo, this,
				destination);
		// The job receives this command and the backup task, along with the same set, name, type,
		// event, info and destination.
		restoreTask = new ShadowProtectBackupJob(this, backupTask, backupset, backupJobName, backupType, backupEvent,
				extraInfo, destination);
	}

	protected void checkBackupType(String type)
	{
		if (!"DATABASE".equals(type) && !"DIFFERENTIAL".equals(type) && !"LOG".equals(type))
			throw new RuntimeException("[BackupShadowProtectCmd.checkBackupType] Invalid backup type: " + type);
	}

	/**
	 * Treat cancel as user interruption.
	 */
	@Override
	public void cancel()
	{
		backupSetEvent.fireInterruptedByUserEvent("");
	}

	@Override
	public void run()
	{
		// Sequential on the caller's thread: restoreTask starts only after backupTask.run returns.
		backupTask.run();
		restoreTask.run();
	}

	protected String getDisabledMessage()
	{
		return ObcRes.resources.getMessage("BS_SHADOW_PROTECT_MODULE_NOT_ENABLED");
	}

	protected boolean isShadowProtectEnabled(ProjectInfo projectInfo)
	{
		return projectInfo.getUserProfile().isShadowProtectBackupEnabled();
	}

	public boolean logStatus(AbstractReport.Status status, String approxTotalToString)
	{
		return CommandBase.updateReportStatus(projectInfoHolder, status, approxTotalToString);
	}
}

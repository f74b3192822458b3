package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupFileListener;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.CloudFileLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.sharepoint.DropboxBusinessManager;

import java.util.List;

/**
 * Backup command for a Dropbox Business team that uploads through a ParentPathFilterUpload, so
 * ancestors of selected sources are not uploaded themselves.
 */
public class DropboxBusinessTeamBackupCmd extends SharedBlockSubCmd implements IDropboxConstants
{
	/** This batch's backup manager on the team's Dropbox manager, rooted at the batch key (003 twin BackupSubCmd.resourceMgr); it is also the base's activeCmd. */
	protected CloudBackupJob cloudBackupJob;

	protected DropboxBusinessTeamBackupCmd(AbstractCommandInfo commandInfo, BackupSet backupSet, String sMachineName, String sTimestampTmp, BackupSetEvent event, String logPath,
			BackupCmd backupCmd, AbstractDestination dest, String globalExclude, boolean lockReportFiles, AbstractBreakDownableMainCmd mainCmd, AbstractCloudBackupMgr<?, ?> cloudMgr, BackupFileListener uploadContext)
	{
		super(commandInfo, backupSet, sMachineName, sTimestampTmp, event, logPath, backupCmd, dest, globalExclude, lockReportFiles, mainCmd);
		// The cast requires the manager returned by getCloudMgr() to be a CloudClient; any other
		// type throws ClassCastException here.
		// CloudClient (in no file) = built sharepoint.DropboxBusinessManager, the cast of the 003 twin BackupSubCmd; the
		// sub-command works through this manager as BackupGwsSubCmd through its own (activeCmd).
		activeCmd = cloudBackupJob = new CloudBackupJob(backupSet, (DropboxBusinessManager) cloudMgr.getCloudMgr(), globalExclude);
		// The listener is optional; subclasses that pass null register nothing at construction
		// time.
		if (uploadContext != null)
		{
			cloudBackupJob.addListener(uploadContext);
		}
	}

	@Override
	protected String getTag()
	{
		return "BackupDropboxBusinessTeamCmd.Sub";
	}

	@Override
	protected HotUploadTask createHotUploadScanner(UploadContext uploadContext) throws CloudException
	{
		return new ParentPathFilterUpload(
				this.cmdInfo,
				this.changeTable,
				uploadContext,
				this.backupEvent,
				this.getDisplayName());
	}

	@Override
	protected void runHotUpload(HotUploadTask uploader, List<String> readyFileList) throws Exception
	{
		// An aborted job returns before uploading, so the ready list is dropped rather than sent.
		if (this.isStopped())
		{
			return;
		}
		// third slot: the manager's temp database (003 twin startBackup(set, groups, resourceMgr.getAuthInfo()), 007 base start(.., getTempStore()))
		uploader.upload(this.backupSet, readyFileList, cloudBackupJob.getTempDb());
	}

	@Override
	protected UploadContext createHotUploadContext()
	{
		return new CloudFileLister(this.cmdInfo, this.cloudBackupJob, this.backupSet, this.backupEvent, this.tempFolderPath);
	}

	@Override
	protected void createRequestGenerator()
	{
		// Arguments in the order of BackupGwsSubCmd's generator (003 twin BackupSubCmd: the same 14 slots).
		// Each call builds a fresh generator and replaces any earlier one; it is enabled only
		// after it is fully constructed.
		requestGenerator = new CloudRequestGenerator(
				this.cmdInfo,
				this.backupEvent,
				this.backupSet,
				this.backupJobName,
				this.chunkPool,
				this.backupMode,
				this.backupOptions,
				this.cloudBackupJob,
				this.statsTracker,
				this.tempFolderPath,
				this.chunkBufferCount,
				null,
				this.coordinator.isFullBackup(),
				this);
		requestGenerator
				.setSubCmd(true);
	}
}

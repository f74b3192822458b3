package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudBackupProgressListener;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.CloudFileLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;

/**
 * Backup command for a Dropbox Business team that uploads through a ParentPathFilterUpload, so
 * ancestors of selected sources are not uploaded themselves.
 */
public class DropboxBusinessTeamBackupCmd extends SharedBlockSubCmd implements IDropboxConstants
{
	protected DropboxBusinessTeamBackupCmd(AbstractCommandInfo commandInfo, BackupSet backupSet, String sMachineName, String sTimestampTmp, BackupSetEvent event, String logPath,
			BackupCmd backupCmd, AbstractDestination dest, String globalExclude, boolean lockReportFiles, AbstractBreakDownableMainCmd mainCmd, AbstractCloudBackupMgr<?, ?> cloudMgr, CloudBackupProgressListener uploadContext)
	{
		super(commandInfo, backupSet, sMachineName, sTimestampTmp, event, logPath, backupCmd, dest, globalExclude, lockReportFiles, mainCmd);
		// The cast requires the manager returned by getCloudMgr() to be a CloudClient; any other
		// type throws ClassCastException here.
		cloudBackupJob = new CloudBackupJob(backupSet, (CloudClient) cloudMgr.getCloudMgr(), globalExclude);
		// The listener is optional; subclasses that pass null register nothing at construction
		// time.
		if (uploadContext != null)
		{
			cloudBackupJob.a(uploadContext);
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
				this.commandInfo,
				this.backupFileSession,
				uploadContext,
				this.backupSetEvent,
				this.getLogPath());
	}

	@Override
	protected void runHotUpload(HotUploadTask uploader, List<String> readyFileList) throws Exception
	{
		// An aborted job returns before uploading, so the ready list is dropped rather than sent.
		if (this.isAborted())
		{
			return;
		}
		uploader.upload(this.backupSet, readyFileList, cloudBackupJob.getUploadSettings());
	}

	@Override
	protected UploadContext createHotUploadContext()
	{
		return new CloudFileLister(this.commandInfo, this.cloudBackupJob, this.backupSet, this.backupSetEvent, this.mainCmd);
	}

	@Override
	protected void createRequestGenerator()
	{
		// Each call builds a fresh generator and replaces any earlier one; it is enabled only
		// after it is fully constructed.
		requestGenerator = new CloudRequestGenerator(
				this.commandInfo,
				this.backupSetEvent,
				this.backupSet,
				this.machineName,
				this.timestampTmp,
				this.backupDestination,
				this.globalExclude,
				this.cloudBackupJob,
				this.lockReportFiles,
				this.mainCmd,
				this.backupCmd,
				null,
				this.options.getWorkerCount(),
				this);
		requestGenerator
				.setEnabled(true);
	}
}

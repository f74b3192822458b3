/*
 * Upload side of the ShadowProtect backup: builds a CloudRequestGenerator, a BackupTransfer and a
 * LocalFileHotUpload around the base file backup command, all sharing one work path. The
 * constructor resolves that path right away from settings.logFilter, so the filter must already be
 * set when the job is created. Cancel is delegated to settings.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.backup.hotUpload.LocalFileHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;

public class ShadowProtectBackupJob extends BackupFileCmdBase
{
	final BackupShadowProtectCmd settings;
	
	public ShadowProtectBackupJob(BackupShadowProtectCmd settings, ShadowProtectBackup parentBackup, BackupSet backupSet, String dataAreaPath, String settingsXmlRelativePath, BackupSetEvent backupSetEvent, String relativeResultXmlPath, AbstractDestination destination) throws IOException
	{
		super(parentBackup,
				backupSet,
				dataAreaPath,
				settingsXmlRelativePath,
				backupSetEvent,
				relativeResultXmlPath,
				settings.backupCmdContext,
				destination,
				settings.projectInfoHolder);
		this.settings = settings;
		
		initTempDir();
	}
	
	@Override
	protected void initEngine()
	{
		requestGenerator = new CloudRequestGenerator(projectInfo, event, backupSet, dataAreaPath, settingsXmlPath, resultXmlPath, destination, cmdContext, workPath, infoHolder, settingsManager.getSettings(), this);
	}
	
	@Override
	protected void initTransfer(boolean isSkipCheckSum)
	{
		transfer = new BackupTransfer((BackupSet)backupSet
				, uploadQueue
				, event
				, requestGenerator
				, workPath);
	}
	
	@Override
	protected UploadContext createHotUpload()
	{
		return new LocalFileHotUpload(((BackupSet) backupSet), event, workPath, jobContext, isReady(), parentBackup);
	}

	protected void initTempDir() throws IOException
	{
		// getCanonicalPath can throw IOException, which propagates out of the constructor.
		workPath = getTempDir().getCanonicalPath();
	}

	/**
	 * Builds the path from the filter's prefix plus the backup set ID. If that folder exists, a
	 * full (DATABASE) backup deletes its parent tree and returns the filter's temp path, while
	 * other types reuse the existing folder. If it does not exist, the temp path is returned.
	 */
	public File getTempDir()
	{
		String missedDateTimeStamp = settings.logFilter.getTempPathPrefix();
		String path = missedDateTimeStamp + backupSet.getID();
		File folder = new File(path);
		if(FileUtil.exists(folder))
		{
			if("DATABASE".equals(backupType))
			{
				FileUtil.deleteTree(folder.getParentFile());
				return new File(settings.logFilter.getTempPath());
			}
			else
			{
				return (folder);
			}
		}
		return new File(settings.logFilter.getTempPath());
	}

	@Override
	public void cancel()
	{
		settings.cancel();
	}
}

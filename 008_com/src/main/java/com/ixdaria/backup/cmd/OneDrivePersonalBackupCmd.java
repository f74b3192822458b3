/*
 * Backs up one user's OneDrive Personal data as a sub-command of a breakdown main command. The
 * constructor installs a OneDriveBackupFileSource as bfsManager. That source then feeds both the
 * FilteringLister upload source and the cloud request generator. Scanning is done by a
 * CloudHotUpload that reports itself as cloud-based.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.CloudHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.FilteringLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;

public class OneDrivePersonalBackupCmd extends SharedBlockSubCmd
{
	public OneDrivePersonalBackupCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String jobID, String jobType, BackupSetEvent backupSetEvent, String sessionID, BackupCmd backupCmd, AbstractDestination destination, Office365OneDrivePersonalManager ofon, String user, AbstractBreakDownableMainCmd mainCmd)
	{
		super(cmdInfo, backupSet, jobID, jobType, backupSetEvent, sessionID, backupCmd, destination, user, false, mainCmd);
		
		// The file source is set after the base constructor has run, using the same user that was
		// passed to it.
		bfsManager = new OneDriveBackupFileSource(backupSet, ofon, user);
	}

	@Override
	protected String getTag()
    {
	    return "BackupOffice365OneDrivePersonalCmd";
    }
	
	@Override
	protected HotUpload createHotUploadScanner(UploadContext source) throws CloudException
	{
		return new CloudHotUpload(cmdInfo, uploadTask, source, backupEvent, getDisplayName())
		{
			// Overriding isCloudBased to return true is the only change from a plain
			// CloudHotUpload.
			@Override
			protected boolean isCloudBased()
			{
				return true;
			}
		};
	}

	@Override
	protected void runHotUpload(HotUpload task, List<String> listTypes) throws Exception
	{
		// An aborted command skips the upload and returns without error.
		if (isAborted())
		{
			return;
		}

		task.upload(backupSet, listTypes, getFilter());
	}
	
	@Override
	protected UploadContext createUploadSource()
	{
		// Whether the lister breaks work down follows the main command's setting, not this
		// sub-command's.
		return new FilteringLister(cmdInfo, bfsManager, backupSet, backupEvent, tempFolder, mainCmd.isBreakDownEnabled());
	}
	
	@Override
	protected void createRequestGenerator()
	{
		// Uses the full threadCount, where the Outlook command caps it at four, and switches to
		// sub-command mode right after creation.
		requestGenerator = new CloudRequestGenerator(cmdInfo, backupEvent, backupSet, jobID, bufferPool, sessionID, uploadSettings, bfsManager, statsTracker, tempFolder, threadCount, null, backupSettings.getSharedContext(), this);
		requestGenerator.setSubCmdMode(true);
	}
}

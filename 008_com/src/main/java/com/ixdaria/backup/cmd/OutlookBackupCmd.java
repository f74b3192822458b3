/*
 * Backs up one user's Outlook data as a sub-command of a breakdown main command. The constructor
 * installs an OutlookBackupFile as bfsManager. That source then backs the filtering lister, the
 * request generator and the OutlookBackupFileHandler built as the change file. Scanning uses a
 * StandardHotUpload.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.FilteringLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.hotUpload.StandardHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;

public class OutlookBackupCmd extends SharedBlockSubCmd
{
	public OutlookBackupCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String jobID, String jobType, BackupSetEvent backupEvent, String sessionID, BackupCmd backupCmd, AbstractDestination destination, OutlookManager outlookManager, String user, AbstractBreakDownableMainCmd mainCmd)
	{
		super(cmdInfo, backupSet, jobID, jobType, backupEvent, sessionID, backupCmd, destination, user, false, mainCmd);
		
		bfsManager = new OutlookBackupFile(backupSet, outlookManager, user);
	}

	@Override
	protected String getTag()
    {
	    return "BackupOffice365OutlookCmd";
    }
	
	@Override
	protected HotUpload createHotUploadScanner(UploadContext source) throws CloudException
	{
		// A standard scanner, where the OneDrive command uses a CloudHotUpload marked as
		// cloud-based.
		return new StandardHotUpload(cmdInfo, uploadTask, source, backupEvent, getDisplayName());
	}
	
	@Override
	protected void runHotUpload(HotUpload task, List<String> listTypes) throws Exception
	{
		// Returns without uploading once the command is aborted.
		if (isAborted())
		{
			return;
		}
		
		task.upload(backupSet, listTypes, getFilter());
	}
	
	@Override
	protected void createChangeFile(boolean forceListing)
	{
		// The cast to OutlookBackupFile holds because the constructor sets bfsManager to one. The
		// handler receives the requestGenerator held at call time, with null in the helper slot.
		uploadTask = new OutlookBackupFileHandler(cmdInfo, backupSet, remoteBdb, backupEvent, requestGenerator, (OutlookBackupFile) bfsManager, null, destination, tempFolder);
	}
	
	@Override
	protected UploadContext createUploadSource()
	{
		// Breakdown follows the main command's setting.
		return new FilteringLister(cmdInfo, bfsManager, backupSet, backupEvent, tempFolder, mainCmd.isBreakDownEnabled());
	}
	
	@Override
	protected void createRequestGenerator()
	{
		// Caps generator threads at four: a threadCount of 8 gives 4, while 2 stays 2. Sub-command
		// mode is switched on straight after creation.
		requestGenerator = new CloudRequestGenerator(cmdInfo, backupEvent, backupSet, jobID, bufferPool, sessionID, uploadSettings, bfsManager, statsTracker, tempFolder, Math.min(threadCount, 4), null, backupSettings.getSharedContext(), this);
		requestGenerator.setSubCmdMode(true);
	}
}

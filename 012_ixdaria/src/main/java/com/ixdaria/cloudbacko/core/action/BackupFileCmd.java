/*
 * Uploads the spool folder that the Windows system backup produced, as the second step that
 * SystemBackupAction runs after BackupWindowsCmd. It reuses the UploadAction pipeline but supplies
 * its own file worker, upload task and hot-upload handler. It takes the context, project info and
 * WindowsSystemStateTarget from the owning SystemBackupAction, so the owner's backupInfo must be
 * set before spool cleanup or hot upload run. Cancel requests go back to the owner.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.FileBackupTask2;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.MSWindowsBackupIpcThread;
import com.ixdaria.sharepoint.MssvrNodeHotUpload;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileBackupWorker;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class BackupFileCmd extends UploadAction
{	    
	private SystemBackupAction owner;

	public BackupFileCmd(BackupWindowsCmd parent, BackupSet backupSet, String ver, String dest, ProgressListener listener, String to_folder, SystemBackupAction owner, AbstractDestination ad)
	{
		// owner is dereferenced before the field is assigned, so a null owner fails here with a
		// NullPointerException.
		super(parent, backupSet, ver, dest, listener, to_folder, owner.context, ad, owner.projectInfo);
		this.owner = owner;
	}

	@Override
	public void cancel() 
	{
		owner.cancel();
	}
	
	@Override
	protected void prepare() 
	{
  	super.prepare();
  	// Uses the same task key as BackupWindowsCmd.prepare, so both commands address one IPC task
  	// for this backup set.
  	String task_key = MSWindowsBackupIpcThread.buildTaskKey(backupSet.getType(), backupSet.getName(), "BACKUP_WINDOWS");
		backupThread = new MSWindowsBackupIpcThread((OsUtil)osInfo, task_key, progressListener);
	}
	
	@Override
	protected void cleanSpool()
	{
  	// Sets that keep their temp files skip both the progress report and the log line.
  	if(!backupSet.isDeleteTempFile()) return;

		String title = Messages2.instance.getMessage("BS_DELETE_TEMP_FILE");
		LogEntry entry = new LogEntry();
		entry.message = title;
		entry.detail = owner.backupInfo.getImageBackupFolder();
		entry.type = -1;
		progressListener.report(entry);
		log(Messages.instance.getMessage("BS_GENERAL_MSG", title,entry.detail));
  	
  	owner.backupInfo.hasBackupImage();
	}

	@Override
	protected void createBackupFileTask()
	{
		fileBackup = new FileBackupWorker(osInfo, progressListener, backupSet,	workingDir, sourceFilter, fileIndex, statistics, fileStore, destinations, throttle, settings.getOptions(), this);
	}
	
	@Override
	protected void createUploadTask(boolean doSingleFileDedup)
	{
		backupTask = new FileBackupTask2((BackupSet)backupSet, uploadQueue, progressListener, fileBackup, destinations);
	}
	
	@Override
	protected HotUploadHandler createHotUpload()
	{
		return new MssvrNodeHotUpload((BackupSet)backupSet, progressListener, destinations, hotUploadManager, isModuleEnabled(), spoolDir, owner.backupInfo);
	}
}

/*
 * Carries out the upload step of an MS SQL backup after the database step. execute reloads the
 * backup set by ID from the user profile and copies it into this command. checkBackupPrerequisites
 * takes the database step's result and collects spool errors from the error log. The uploader and
 * hot upload context are both built on the parent's manager.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.cloudbacko.core.backup.hotUpload.MssqlOdbcHotUploadFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.action.backup.file.FileOptions;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.util.ArrayList;

public class MSSQLODBCUpload extends BackupFileCmdBase
{
	/**
	 * Holds the text after the DB_SPOOL_ERROR prefix of each matching error-log entry, filled in
	 * by checkBackupPrerequisites.
	 */
	protected ArrayList<String> spoolErrors = new ArrayList<String>(32);

	final	MSSQLBackupCmd	parent;
	
    public MSSQLODBCUpload(MSSQLBackupCmd owner, 
    		MSSQLDatabaseBackup upload, 
    		BackupSet set, String snapshotID, String appType, BackupSetEvent event, String execMode, AbstractDestination cloudFileSetting) 
    {
        super(upload, set, snapshotID, appType, event, execMode, owner.outerCmdInfo, cloudFileSetting, owner.projectInfoWrap);
        this.parent = owner;
	}

	@Override
    protected void createFileBackup() 
    {
        // Passes this command as the last argument so the request generator can call back into it.
        this.requestGenerator = new CloudRequestGenerator(this.cmdInfo, this.eventHandler, this.backupSet, this.fileSettings, this.destinationSettings, this.fileSelection, this.filterSettings, this.uploadOptions, this.uploadStatus, this.versionSettings, this.jobContext.getFileIndex(), this);
     }
    
	@Override
    protected void createUpload(boolean isFullBackup) 
	{
		this.uploader = new MSSQLODBCUploader((BackupSet)this.backupSet, this.backupSource, this.eventHandler, this.snapshotInfo, this.requestGenerator, this.uploadStatus, this.parent.manager);
	}

	@Override
    protected UploadContext createHotUploadTask() 
	{
		MssqlOdbcHotUploadFile hot = new MssqlOdbcHotUploadFile(this.parent.manager, (BackupSet)this.backupSet, this.eventHandler, this.uploadStatus, this.backupType, this.isBackupEnabled(), this.uploadSpool);
		return hot;
	}
	
    @Override
    public void interrupt()
    {
    	parent.interrupt();
    }
    
	@Override
    protected FileOptions checkBackupPrerequisites() throws IOException
    {
    	// The result comes from the database step; an unsuccessful result is returned as it is,
    	// without reading the error log.
    	FileOptions option = sourceCmd.getResult();
		if (!option.success) 
		{
			return option;
		}
    	if (this.errorLog != null)
    	{
    		ArrayList<LogEntry> errors = new ArrayList<LogEntry>();
    		// Reads every entry from index 0 up to Integer.MAX_VALUE, using the "hide" argument.
    		this.errorLog.readEntries(errors, 0, Integer.MAX_VALUE, "hide");
    		for (LogEntry e : errors)
    		{
    			if (!e.getMessage().startsWith("DB_SPOOL_ERROR"))
    			{
    				continue;
    			}
    			// Skips the prefix plus one separator character, so "DB_SPOOL_ERROR:disk full"
    			// becomes "disk full".
    			String m = e.getMessage().substring("DB_SPOOL_ERROR".length() + 1);
    			this.spoolErrors.add(m);
    		}
    	}
    	return option;
    }
	
	@Override
    public void execute() throws LotusExpt, IOException
    {
    	// Reloads the set by ID; if the project info, the profile or the set is missing, the
    	// parent's set becomes null and the RuntimeException below is thrown.
    	UserProfile up = this.parent.backupSet.getProjectInfo() != null ? this.parent.backupSet.getProjectInfo().getUserProfile() : null;
    	this.parent.backupSet = up != null ? up.getBackupSet(this.parent.backupSet.getID()) : null;
    	if (this.parent.backupSet == null)
    	{
    		throw new RuntimeException("[BackupMSSQLODBCCmd.Upload.execute] BackupSet cannot be loaded from user profile.");
    	}
    	// Updates the parent's set and this command's set from the reloaded profile before the
    	// upload starts.
    	this.backupSet = this.parent.backupSet.copy(this.backupSet);
	    super.execute();
    }
}

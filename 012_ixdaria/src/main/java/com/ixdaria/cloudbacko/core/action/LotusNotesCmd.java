/*
 * Runs a Lotus Notes backup as a locked job. The Lotus manager brackets the whole run, a spooler
 * shared through the session manager is created on the first successful run, and spooling happens
 * once per session before upload. prepareBackup asks isDatabaseBackupNeeded, spools through
 * runBackup into the spool area and hands the results to the spooler. A spooling failure sets the
 * spooler's link tag, and uploadBackupFiles then stops. Subclasses change the notes.ini path,
 * backup name, last backup time and spooler creation through the protected hooks.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.LinkAwareHotUpload;
import com.ixdaria.sharepoint.AbstractLotusBackup;
import com.ixdaria.sharepoint.LotusUtils;
import com.ixdaria.sharepoint.LotusBackupTagger;
import com.ixdaria.sharepoint.LotusPathMap;
import com.ixdaria.sharepoint.ProfileFileBackup;
import com.ixdaria.sharepoint.RunException;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.RunResult;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LotusNotesCmd extends BackupFileCmd2 implements ManagedTask
{
    /**
     * Local folder that receives the spooled databases and logs; moved under workingDir by
     * initSpoolArea and deleted and recreated by createSpoolManager.
     */
    protected File spoolArea = null;
    
    /**
     * Shared with other destinations through sessionManager and read outside the lock, hence
     * volatile.
     */
    protected volatile LotusBackupTagger spooler = null;
    
    protected AbstractLotusBackup backupManager = null;

    public LotusNotesCmd(DatabaseLister abeManager, BackupSet profile, String archivePath, 
    					 BackupTimestamp cmdContext, String jobID, 
    					 BackupTaskFactory progressListener, AbstractDestination cloudInfo)
    {
    	this(abeManager, profile, archivePath, "DATABASE",
    	     cmdContext, jobID, progressListener, cloudInfo);
    }
    
    protected LotusNotesCmd(DatabaseLister abeManager, BackupSet profile, String archivePath,
    						String itemToBackup, BackupTimestamp cmdContext, String jobID,
    						BackupTaskFactory progressListener, AbstractDestination cloudInfo)
    {
    	super(profile, archivePath, itemToBackup, cmdContext, jobID, progressListener, cloudInfo);
    	
    	if (!(abeManager instanceof AbstractLotusBackup))
    	{
    		throw new RuntimeException("[BackupLotusNotesCmd] !(abManager instanceof BackupManager)");
    	}
    	
    	backupManager = (AbstractLotusBackup)abeManager;

        // Initial spool location under the profile's working directory and backup set ID, used
        // until initSpoolArea relocates it.
        File basicWorkingDir = new File(profile.getWorkingDir(), profile.getID());
        spoolArea = new File(basicWorkingDir, "SpoolArea");
    }
    
    @Override
    protected void initSpoolArea(com.ixdaria.obx.cxp.cloud.BackupSet cloudProfile)
    {
    	super.initSpoolArea(cloudProfile);
    	// Runs after the superclass sets workingDir, so the spool area follows the session's
    	// working directory.
    	spoolArea = new File(workingDir, "SpoolArea");
    }
    
    @Override
	protected void onPrepare()
    {
    }

	@Override
	protected void createBackupManager(boolean installUCL)
        throws LotusException, IOException
    {
		profileManager = new ProfileFileBackup((BackupSet)backupSet, 
					lastBackupList, jobLogger, backupType, true, jobId, jobOptions);
	}

    @Override
	public void executeLocked() throws LotusException, IOException, InterruptedException, InvalidAlgorithmParameterException
    {
		// The manager is started before the locked run and stopped in finally, so it is stopped
		// even when the run throws.
		backupManager.startBackup();
        try
        {
            super.executeLocked();
        }
        finally
        {
        	backupManager.stopBackup();
        }
    }

    @Override
    protected RunResult runAndRefresh() throws LotusException, RunException, IOException, SQLException
    {
        RunResult exitInfo = super.runAndRefresh();
        if (!exitInfo.success)
        {
            return exitInfo;
        }
        // The spooler is only fetched or created after a successful run; on failure it may remain
        // null.
        getSpooler();
        return exitInfo;
    }

    @Override
    protected List getExcludedFiles(com.ixdaria.obx.cxp.cloud.BackupSet cloudProfile)
    {
        // No files are excluded for Lotus sets; an empty list is returned.
        return new ArrayList(1);
    }

    @Override
    protected HotUploadManager createUploadManager()
    {
       // Passes the current spooler field, so it must already be set by runAndRefresh when the
       // upload manager is created.
       return new LinkAwareHotUpload((BackupSet)backupSet, jobLogger, jobOptions, jobSetting,
                                     isModuleEnabled(),
                                     spoolArea, spooler);
    }

    @Override
    protected void prepareBackup()
	{
		synchronized (sessionManager)
		{
			// Only the first caller for this destination does the spooling; beginPrepare returning
			// false skips it.
			if (!sessionManager.beginPrepare(currentDestination.getID())) return;
			
			backupManager.setBackupSetting(spoolArea.getAbsolutePath(), jobSetting, jobLogger);
			boolean isDatabaseBackupNeeded = isDatabaseBackupNeeded();

			try
			{
				runBackup(backupManager, isDatabaseBackupNeeded);
				if (isDatabaseBackupNeeded)
				{
					LotusUtils.logRunning("Remove old logs");
					// After a database backup, old logs are removed from the target.
					backupManager.prepareTarget();
				}
				spooler.throwPendingError();
			}
			catch(Exception e)
			{
				// Marks spooling as failed so uploadBackupFiles refuses to upload; the error is
				// logged rather than thrown.
				spooler.setLinkTagSet();
				logError(e.getMessage(), true);
			}
		}
	}
	
	@Override
	protected void stop()
	{
		synchronized (sessionManager)
		{
			// Only the matching endPrepare call cleans up the spool area and rethrows pending
			// spooler errors.
			if (!sessionManager.endPrepare(currentDestination.getID())) return;
			
			deleteTempFile();
			spooler.throwPendingError();
		}
	}

	/**
	 * Spools the selected databases and logs into the spool area, then hands the notes.ini path,
	 * log path, backup name, time marker and collected maps and lists to the spooler.
	 */
	protected void runBackup(AbstractLotusBackup backupManager, boolean isDatabaseBackupNeeded) throws LotusException
	{
		if (isStopRequested()) return;

		LotusPathMap pathMap = new LotusPathMap(spooler);
		ArrayList linkedFiles = new ArrayList();
		ArrayList linkedDirs = new ArrayList();
		
		if (cmdInfo == null)
		{
			throw new RuntimeException("[RestoreLotusNotesCmd.createBackupManager] cmdInfo cannot be null");
		}
		
		if (cmdInfo.getAppHome() == null)
		{
			throw new RuntimeException("[RestoreLotusNotesCmd.createBackupManager] App home cannot be null");
		}
		
		if (SystemInfo.isUnix)
		{
			// On Unix, ownership of the spool area is adjusted before the manager writes into it.
			backupManager.applyOwnership(spoolArea.getPath());			
		}
		
		backupManager.doBackup((BackupSet)backupSet, isDatabaseBackupNeeded, pathMap, linkedFiles, linkedDirs);
		String lastBackupTime = getLastBackupTime(backupManager);
		if (lastBackupTime != null)
		{
			// If the parsed time is 5000 ms, the value passed on becomes the string "6000".
			Date theDate = DateUtil.parse(lastBackupTime, "yyyy-MM-dd-HH-mm-ss");
			// one second after the last backup time
			lastBackupTime = String.valueOf(theDate.getTime() + 1000);
		}
		spooler.setBackupInfo(getNotesIniPath(), 
				              backupManager.getLogPath(),
				              getBackupName(backupManager), lastBackupTime, lastBackupTime,
				              pathMap, linkedFiles, linkedDirs);
	}
	
    @Override
    protected void uploadBackupFiles() throws VSSDatabaseException, ServiceException2, AppException,
		CloudOperationException, FileBackupException, IOException, ClassNotFoundException, IllegalAccessException,
		InstantiationException, InterruptedException, SQLException
    {
		if (isStopRequested()) return;
		
		// Set by prepareBackup when spooling threw, so a partial spool is never uploaded.
		if (spooler.isLinkTagSet())
		{
			logError(Messages.bundle.getMessage("LOTUS_SPOOLING_FAILED_AND_BACKUP_IS_STOPPED"), false);
			return;
		}

        super.uploadBackupFiles();
    }

	protected void deleteTempFile()
	{
		// Deletes the spool area only when the backup set allows temp file deletion, then logs its
		// path.
		if (spoolArea != null && backupSet.isDeleteTempFile())
		{
			FileUtil.delete(spoolArea);
			String tempFileName = Messages2.bundle.getMessage("BS_DELETE_TEMP_FILE");
			String filePath = spoolArea.getAbsolutePath();
			String msg = Messages2.bundle.getMessage("BS_GENERAL_MSG", tempFileName, filePath);
			logMessage(msg, true);
		}
	}

	protected void logMessage(String msg, boolean isJobBoard)
    {
    	// Each message is stored as a log entry with code -1 and also sent to the job board or to
    	// the regular log.
    	LogEntry entry = new LogEntry();
		entry.message = msg;
		entry.detail = "";
		entry.code = -1;
		jobLogger.addLogEntry(entry);

		if (isJobBoard)
    	{
			jobLogger.jobInfo(msg);
    	}
    	else
    	{
    		jobLogger.info(msg);
    	}
    }
    
    protected void logError(String msg, boolean isJobRunBoard)
	{
    	LogEntry entry = new LogEntry();
		entry.message = msg;
		entry.detail = "";
		entry.code = -1;
		jobLogger.addLogEntry(entry);

		if (isJobRunBoard)
		{
			jobLogger.jobError(msg);
		}
		else
		{
			jobLogger.error(msg);
		}
	}

	/**
	 * Base behavior always spools databases; the Domino subclass narrows this using the spooler's
	 * root tag.
	 */
	protected boolean isDatabaseBackupNeeded()
	{
		LotusUtils.logRunning("Backup database");
		return true;
	}
	
	protected String getNotesIniPath()
	{
		return backupSet.getLotusNotesNotesIniPath();
	}
	
	protected String getBackupName(AbstractLotusBackup backupManager)
	{
		return null;
	}
	
	protected String getLastBackupTime(AbstractLotusBackup backupManager)
	{
		return null;
	}
	
	/**
	 * Returns this command's spooler, or the one already shared in the session, and creates and
	 * publishes one only when neither exists. The lock keeps concurrent destinations from creating
	 * two.
	 */
	protected LotusBackupTagger getSpooler() throws LotusException, IOException
	{
		synchronized (sessionManager)
		{
			if (spooler == null)
			{
				spooler = (LotusBackupTagger)sessionManager.getSpooler();
				if (spooler == null)
				{
					spooler = createSpoolManager(sessionManager.getSubCmdContexts(), backupManager);
					sessionManager.setSpooler(spooler);
				}
			}
		}
		return spooler;
	}
		
	protected LotusBackupTagger createSpoolManager(ArrayList toCheck, AbstractLotusBackup backupManager)
		throws LotusException, IOException
	{
		// Any earlier spool content is deleted so each new spooler starts from an empty folder.
		if (spoolArea.exists())
		{
			FileUtil.delete(spoolArea);
		}
		spoolArea.mkdirs();
		
		return new LotusBackupTagger(getNotesIniPath(), spoolArea.getAbsolutePath());
	}

    @Override
    protected String getModuleDisabledMessage()
    {
    	return Messages.bundle.getMessage("BS_LOTUS_NOTES_MODULE_NOT_ENABLED");
    }

    @Override
    protected boolean isModuleEnabled()
    {
    	return ((OsUtil)cmdInfo).getModuleLicense().isLotusNotesBackupEnabled();
    }

    @Override
    protected void initBackupSession()
    {
        // The cache database is created once and stored in the session manager, so
        // restoreBackupSession can pick it up in later commands.
        if (cacheDb == null)
        {
            cacheDb = CacheFileFactory.create(new File(workingDir, "BasicManagersqlite.tmp"));
            sessionManager.setCacheDb(cacheDb);
        }
    }

    @Override
    protected void restoreBackupSession()
    {
        cacheDb = sessionManager.getCacheDb();
    }

    @Override
    protected void releaseResources()
    {
        if (cacheDb != null)
        {
           // Closes and clears the cache database, so a repeated call does nothing.
           cacheDb.close();
           cacheDb = null;
        }
    }
}

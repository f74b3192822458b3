/*
 * Backs up one Exchange database as a sub-command. execute runs executeJob, which prepares, runs
 * and finishes the backup and then releases resources. Any Throwable that escapes is written to
 * the backup log as a stack trace rather than rethrown. The database data comes from an earlier
 * backup found through existingBackup, or from a fresh export done by the superclass. Finishing
 * completes a batch file writer before the superclass finishing step, and uploads go through a
 * filtered hot-upload manager and an ExchangeDatabaseWatcher. The hooks for incremental backup,
 * database selection, related paths and post-processing are fixed to false, null or empty.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.obx.core.backup.file.BackupAbortedException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6DataExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BackupSummary;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.CloudSession;
import com.ixdaria.sharepoint.DestinationException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.ExchangeDatabaseWatcher;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.FileLookup;
import com.ixdaria.sharepoint.FilteredExchangeHotUpload;
import com.ixdaria.sharepoint.HostQuotaExceededError;
import com.ixdaria.sharepoint.JobLogger;
import com.ixdaria.sharepoint.MSExchangeBackupMgr;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.UploadException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BackupExchangeDatabaseCmd extends ExchangeBackupCmd
{
	/**
	 * Searched by database name for a backup that can be reused; when nothing is found it is
	 * handed to the superclass export instead.
	 */
	private BackupFile existingBackup;

  /**
   * Passed unchanged to the superclass export.
   */
  private ProgressListener2 dbSession;

  /**
   * Name of the one database this command covers. It is the lookup key, the item name, part of the
   * export label and part of toString.
   */
  private String databaseName;

  public BackupExchangeDatabaseCmd(MSExchangeBackupMgr exchangeMgr, BackupSet job, String jobRunOnHost,
  		String errorRetry, BackupTimestamp openfileWatcherSession, String dString, 
  		BackupTaskFactory d, 
  		AbstractDestination dd, FileLookup fileLookup, String dbName, 
  		CacheFileFactory cff, BackupFile existingBackup, ProgressListener2 dbSession,
  		com.ixdaria.obx.core.backup.file.BackupFileWriter options, JobLogger pendingPaths, 
  		CloudSession cloudSession, BackupSummary backupSummary)
  {
    // The superclass takes the job and run settings; the remaining arguments go into inherited
    // fields that the backup, upload and logging steps read later.
    super(job, jobRunOnHost, errorRetry, openfileWatcherSession, dString, d, dd);
    this.fileLookup = fileLookup;
    this.cacheFileFactory = cff;
    this.existingBackup = existingBackup;
    this.databaseName = dbName;
    this.dbSession = dbSession;
    this.fileWriter = options;
    this.pendingPaths = pendingPaths;
    this.exchangeHelper = exchangeMgr;
    this.cloudSession = cloudSession;
    this.backupSummary = backupSummary;
  }

  @Override
  protected void backupDatabase(String exportGuid) throws SqlServerException, IOException, SQLException
  {
  	// A non-null result means a matching backup already exists, so it is reused and the export is
  	// skipped entirely.
  	BackupFile tempFile = this.existingBackup.findExisting(this.databaseName, this.backupLog, false);
  	if(tempFile != null)
  	{
  		useExistingBackup(tempFile);
  		return;
  	}
  	
  	// The export label appends the database name to the GUID, so a GUID "abc" and database "DB1"
  	// give "abc (DB1)".
  	super.exportDatabase(
				this.existingBackup, this.databaseName, 
				exportGuid + " (" + this.databaseName + ")", 
				this.backupLog, this.dbSession, this.workPath);
  }

  @Override
  public void onJobStart()
  {
  }

  @Override
  public void onJobEnd()
  {
  }

  @Override
  protected String getItemName()
  {
    return this.databaseName;
  }

  @Override
  public void execute()
  {
  	if (debug)
  	{
  		System.out.println(TimeUtil.getTimestamp() + ExceptionUtil.getThreadName() + "[" + BackupExchangeDatabaseCmd.class.getSimpleName() + ".execute] Start");
  	}

    // Every failure from the job, checked or not, ends here as a logged stack trace, so callers of
    // execute are not handed the job's exception.
    try
    {
      ExceptionUtil.trace(BackupExchangeDatabaseCmd.class.getSimpleName(), "Execute...");
      executeJob();

      // The cancelled path and the normal path both end the method; this check only decides
      // whether the end trace is printed.
      if (!isCancelled())
      {
      	if (debug)
      	{
      		System.out.println(TimeUtil.getTimestamp() + ExceptionUtil.getThreadName() + "[" + BackupExchangeDatabaseCmd.class.getSimpleName() + ".execute] End");
      	}
        return;
      }
    }
    catch (Throwable e)
    {
      this.backupLog.logError(ExceptionUtil.getStackTrace(e));
      return;
    }
    finally
    {
      // Closed in finally so the pending path logger is released on success, cancellation and
      // failure alike; a null logger is skipped.
      if (pendingPaths != null) 
      {
      	pendingPaths.close();
      }
    }
  }

  private void executeJob() throws LotusException, VSSDatabaseException, ServiceException2, AppException, UploadException, DestinationException, CloudOperationException, HostQuotaExceededError, BackupFileIndexExpt, MigrateOffice365ExchangeOnlineIndexExpt, MigrateV6DataExpt, MigrateV6IndexExpt, com.ixdaria.obx.core.backup.file.BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, InvalidAlgorithmParameterException, SQLException
  {
  	if (debug)
  	{
  		System.out.println(TimeUtil.getTimestamp() + ExceptionUtil.getThreadName() + "[" + BackupExchangeDatabaseCmd.class.getSimpleName() + ".executeJob] Start");
  	}
  	
    // Runs before the priority change and every backup step.
    com.ixdaria.obx.core.backup.file.BackupJobHelper.prepare(this.backedUpDisks, this.backupLog);
    
    if (this.processHandle != null)
    {
      this.processHandle.setPriority(16384);
    }

    // Two nested finally blocks: finishBackup runs even when prepareBackup reports cancellation or
    // throws, and the permission change and resource release run even when finishBackup itself
    // throws.
    try
    {
      try
      {
        prepareBackup();

        // Returning here still passes through both finally blocks, so a cancelled job is finished
        // and its resources released without runBackup being called.
        if (isCancelled())
        {
          return;
        }

        runBackup();
      }
      catch (BackupAbortedException ex) 
      {
        this.backupLog.logError(ex.getMessage());
      }
      catch (InterruptedIOException ex)
      {
        this.backupLog.logError(ex.getMessage());
      }
      finally
      {
        finishBackup();
      }
    }
    finally
    {
    	// Sets mode 755 on the parent of this backup set's directory before the resources are
    	// released.
    	FileUtil.chmod(backupFolder.getBackupSetDir(backedUpDisks.getID()).getParentFile(), "755");
      releaseResources();
    }
  }
  
  @Override
  protected void finishBackup() throws UploadException, MigrateV6DataExpt, MigrateV6IndexExpt, IOException, InterruptedException, InvalidAlgorithmParameterException 
  {
    // The batch writer is completed before the superclass finishes, so its output is done before
    // the final steps run.
    completeFileBackup();
    
  	super.finishBackup();
  }
  
  protected void completeFileBackup() {
  	// Only a BatchBackupFileWriter needs completing; any other writer, or null, is left untouched.
  	if (fileWriter instanceof com.ixdaria.obx.core.backup.file.BatchBackupFileWriter)
  	{
  		com.ixdaria.obx.core.backup.file.BatchBackupFileWriter bfo = (com.ixdaria.obx.core.backup.file.BatchBackupFileWriter)fileWriter;
  		bfo.complete();
  	}
  }
  
  @Override
  protected void uploadFiles() throws BackupException 
  {
  	// Without an uploader there is nothing to send.
  	if (uploader == null)
  	{
  		return;
  	}
  	
  	// When an upload is required, backup, index and version files are all uploaded and the two
  	// remaining options are off; otherwise the superclass decides what to upload.
  	if (uploader.isUploadRequired())
  	{
  	  boolean uploadBackupFiles = true;
      boolean uploadIndexFiles = true; 
      boolean uploadVerFiles = true; 
    
      uploader.setUploadOptions(uploadBackupFiles, uploadIndexFiles, uploadVerFiles, false, false);
      uploader.startUpload();
  	}
  	else
  	{
  	  super.uploadFiles();
  	}
  }
  
  @Override
  protected void processHotUpload(com.ixdaria.obx.core.backup.hotUpload.HotUploadJob backupJob, List fileList) throws ServiceException2, AppException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
    runHotUpload(backupJob, fileList);
  }
  
  @Override
  protected void onPreRun() {
    super.onPreRun();
    // Set after the superclass pre-run step so processed files are reported verbosely.
    fileProcessor.setVerbose(true);
  }
  
  @Override 
  protected void createBackupWatcher(boolean isFullBackup) {
    // The watcher takes the full-backup flag, the uploader, the file processor and the work path
    // of this command.
    backupWatcher = new ExchangeDatabaseWatcher((BackupSet)backedUpDisks, uploader, backupLog, errorRetry, isFullBackup, fileProcessor, workPath);
  }
  
  @Override
  protected com.ixdaria.obx.core.backup.hotUpload.HotUploadJob createBackupJob(com.ixdaria.obx.core.backup.hotUpload.UploadManager fileManager) throws BackupException 
  {
    // Built from whatever watcher backupWatcher holds at the time of the call.
    return new com.ixdaria.obx.core.backup.hotUpload.HotUploadJob(backupFolder, backupWatcher, fileManager, backupLog);
  }
  
  @Override
	protected void postProcess( ) 
	{
		//do nothing
	}

  @Override
  public String toString()
  {
    return "BackupExchangeDatabaseCmd (" + this.databaseName + ")";
  }

  @Override
  protected void beforeCleanUp()
  {
  }

  @Override
  protected void afterCleanUp()
  {
  }

  @Override
  protected boolean isIncremental()
  {
    // Always false, so this command never takes the incremental path.
    return false;
  }

  @Override
  protected boolean isDatabaseSelected(String oracleHomeName)
  {
    // Returns false for any name.
    return false;
  }

  @Override
  protected boolean isRelatedPath(String name)
  {
    // Returns false for any name.
    return false;
  }

  @Override
  protected com.ixdaria.obx.core.backup.hotUpload.UploadManager createUploadManager()
  {
  	// Filters uploads with the command's file filter and filter option, and is told whether the
  	// module is licensed.
  	FilteredExchangeHotUpload fMgr = new FilteredExchangeHotUpload((BackupSet)this.backedUpDisks, backupLog, this.workPath, this.fileFilter, isModuleEnabled());
  	fMgr.setFilterOption(filterOption);
    return fMgr;
  }

  @Override
  protected ArrayList getDatabaseNames(boolean isIncreBackup)
  {
    // An incremental backup gets null instead of a list; otherwise the superclass full-backup list
    // is returned.
    return isIncreBackup ? null : super.getDatabaseNames(false);
  }
}

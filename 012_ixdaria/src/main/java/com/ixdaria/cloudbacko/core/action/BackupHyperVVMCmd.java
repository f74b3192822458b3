/*
 * Runs a backup for one source, named by vmName, on top of BackupCmd; the constructor stores its
 * collaborators in inherited fields. execute wraps the job in COM initialization through winUtil
 * and calls generateFileList. That method prepares the backup set, lowers the process priority,
 * builds the file list and runs the backup unless stopped, and then always cleans up, sets the job
 * folder's permissions and finishes the job. Failures are logged rather than thrown out of
 * execute, and the job logger is closed last. Uploads go through a HyperVFileFilter built in
 * initUploader, and several BackupCmd hooks are no-ops or return constants.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PermissionUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.CatalogException;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.FileLookup;
import com.ixdaria.sharepoint.HostQuotaExceededError;
import com.ixdaria.sharepoint.HyperVBackupManager;
import com.ixdaria.sharepoint.HyperVFileFilter;
import com.ixdaria.sharepoint.JobLogger;
import com.ixdaria.sharepoint.JobMonitor;
import com.ixdaria.sharepoint.QuotaSettings;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.StorageException;
import com.ixdaria.sharepoint.WrappedBasicHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileIndexExpt;
import com.ixdaria.obx.core.backup.file.BackupFileSetup;
import com.ixdaria.obx.core.backup.file.BackupJobException;
import com.ixdaria.obx.core.backup.file.BackupLogStream;
import com.ixdaria.obx.core.backup.file.BackupStoppedException;
import com.ixdaria.obx.core.backup.file.BufferedBackupLogStream;
import com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6DataExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadRunner;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BackupHyperVVMCmd extends BackupCmd
{
	private BackupFile fileBackup;
	private ProgressListener2 fileBackupSettings;
	private String vmName;

	public BackupHyperVVMCmd(HyperVBackupManager backupManager, BackupSet bs, String sSrc, String app, BackupTimestamp exphv,
								String exphvName, BackupTaskFactory backupTaskFactory,
								AbstractDestination cloudDestination, FileLookup fileLookup,
								String vmName, CacheFileFactory dataFileFactory, BackupFile fileBackup,
								ProgressListener2 fileBackupSettings, BackupLogStream bs2, JobLogger jobLogger,
								QuotaSettings tq, JobMonitor amq)
	{
		super(bs, sSrc, app, exphv, exphvName, backupTaskFactory, cloudDestination);

		this.backupManager = backupManager;
		this.fileLookup = fileLookup;
	    this.cacheFileFactory = dataFileFactory;
		this.fileBackup = fileBackup;
		this.vmName = vmName;
		this.fileBackupSettings = fileBackupSettings;
		this.backupLogStream = bs2;

		this.jobLogger = jobLogger;
		
		this.quotaSettings = tq;
		
		this.jobMonitor = amq;
	}

	@Override
    protected void onSetReady(String objectType) throws SqlServerException, IOException, SQLException
	{
		// When vmName resolves to an existing entry, that entry is added as a single resource;
		// otherwise the parent's addResources builds the list from fileBackup, vmName and
		// objectType.
		BackupFile fbItem = fileBackup.find(vmName, this.log, false);

		if (fbItem != null)
		{
			// Prepare resource list
			
			addResource(fbItem);
		}
		else
		{
			// Prepare resource list
			
			super.addResources(fileBackup, vmName, objectType, this.log, fileBackupSettings, this.jobSettings);
		}
	}
	

	@Override
	public void preBackup() {}
	@Override
	public void postBackup() {}
	@Override
	protected String getSourceName() { return vmName; }
	
	@Override
    public void execute()
	{
	    if(debug)
	    	System.out.println(DateUtil.getTimestamp() + ExceptionUtil.getThreadInfo() + "[BackupHyperVVMCmd.execute] Start");
	    
	    try
	    {
		    // This check sits outside the try that catches Throwable, so a missing winUtil escapes
		    // execute as a RuntimeException, though the outer finally still closes the job logger.
		    if(winUtil == null)
				throw new RuntimeException("[BackupHyperVVMCmd.execute] winUtil is NULL. ");
			
			// Each CoInitializeEx(0) is matched by the CoUninitialize in the finally below,
			// whether the job succeeds, stops or fails.
			winUtil.CoInitializeEx(0);
			try
			{
				ExceptionUtil.trace("BackupHyperVVMCmd", "Execute...");
				
				generateFileList();
				
				if (isStopped())
				{
					return;
				}
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + ExceptionUtil.getThreadInfo() + "[BackupHyperVVMCmd.execute] End");
			}
			catch (Throwable t)
			{
				// Any failure from the job, Errors included, ends here and is only logged, so
				// execute returns normally.
				log.error(ExceptionUtil.getStackTrace(t, true));
			}
			finally
			{
				winUtil.CoUninitialize();
			}
	    }
		finally
		{
			if(jobLogger != null)
				jobLogger.close();
		}
	}

	private void generateFileList() throws LotusException, VSSDatabaseException, ServiceException2, AppException, StorageException, CatalogException, CloudOperationException, HostQuotaExceededError, BackupFileIndexExpt, MigrateOffice365ExchangeOnlineIndexExpt, MigrateV6DataExpt, MigrateV6IndexExpt, BackupJobException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, InvalidAlgorithmParameterException, SQLException
	{
		if (debug)
			System.out.println(DateUtil.getTimestamp() + ExceptionUtil.getThreadInfo() + "[BackupHyperVVMCmd.executeJob] Start");
		
		BackupFileSetup.prepare(backupSet, this.log);
		// BELOW_NORMAL_PRIORITY_CLASS
		winUtil.setPriority(16384);
		
		// A stop after buildFileList skips runBackup, but the return still passes through both
		// finally blocks.
		try
		{
			try
			{
				buildFileList();
				if (isStopped())
				{
					return;
				}
				
				runBackup();
			}
			catch (BackupStoppedException e)
			{
				// Stop and interrupted-I/O exceptions are logged and swallowed; any other
				// exception still reaches execute, but only after cleanup and finishJob have run.
				log.error(ExceptionUtil.getStackTrace(e, true));
			}
			catch (InterruptedIOException im)
			{
				log.error(ExceptionUtil.getStackTrace(im, true));
			}
			finally
			{
				// cleanup runs before the permission change and finishJob, even when buildFileList
				// or runBackup throws.
				cleanup();
			}
		}
		finally
		{
			// The parent folder of this backup set's job file is given mode 755 on every exit
			// path.
			PermissionUtil.chmod(jobFileManager.getJobFile(backupSet.getID()).getParentFile(), "755");
			
			finishJob();
		}
	}
	
	@Override
	protected void cleanup() throws StorageException, MigrateV6DataExpt, MigrateV6IndexExpt, IOException, InterruptedException, InvalidAlgorithmParameterException
	{
		// Entries still held by a buffered log stream are written out before the parent's cleanup
		// runs; other stream types are left untouched.
		flushBackupLog();
		
		super.cleanup();
	}

	protected void flushBackupLog()
	{
		if (backupLogStream instanceof BufferedBackupLogStream)
		{
			((BufferedBackupLogStream) backupLogStream).flush();
		}
	}

	@Override
	protected void onAfterRun() throws BackupException
	{
		// Without a retention manager there is no post-run step at all, not even the parent's.
		if (retentionManager == null)
		{
			return;
		}
		
		// A periodic check calls runCheck with these flags and then finish, in place of the
		// parent's onAfterRun; otherwise the parent's step runs.
		if (retentionManager.isPeriodicCheck())
		{
			retentionManager.runCheck(true, true, true,
					false,
					false);
			retentionManager.finish();
		}
		else
		{
			super.onAfterRun();
		}
	}
	
	@Override
	protected void processHotUpload(HotUploadRunner hotUpload, List list) throws ServiceException2, AppException, CloudOperationException, BackupJobException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
	{
		handleHotUpload(hotUpload, list);
	}
	
	@Override
	protected void onPreRun()
	{
		super.onPreRun();

		// This is set after the parent's onPreRun, so the index ends up enabled whatever the
		// parent left it as.
		fileIndex.setEnabled(true);
	}
	
	@Override
	protected void initUploader(boolean flushImmediate)
	{
		// flushImmediate is ignored. quotaSettings must be a QuotaManager here, or the cast throws
		// ClassCastException. createHotUpload passes this fileFilter on, so this method must run
		// before it.
		this.fileFilter = new HyperVFileFilter((BackupSet) backupSet, retentionManager, log, fileIndex, backupManager, (QuotaManager) quotaSettings, destinationSetting, jobSettings);
	}
	
	@Override
	protected HotUploadRunner createHotUpload(HotUpload hotUpload) throws BackupException
	{
		return new HotUploadRunner(jobFileManager, fileFilter, hotUpload, this.log);
	}
	
	
	@Override
	protected void onPrepare() {}
	@Override
    public String toString()
	{
		return "BackupHyperVVMCmd" + " (" + vmName + ")";
    }
	@Override
	protected void onSkip() {}
	@Override
	protected void onError() {}
	/**
	 * These three hooks answer false for any argument.
	 */
	@Override
	protected boolean hasCachedFileList() { return false; }
	@Override
	protected boolean isVmOwned(String fieldCloudLocation) { return false; }
	@Override
	protected boolean isRootNode(String fieldDataset) { return false; }
	
	@Override
	protected HotUpload getHotUpload()
	{
		// A new upload object is built on each call and wired to this command's uploadCallback.
		WrappedBasicHotUpload hu = new WrappedBasicHotUpload((BackupSet) backupSet, log, jobSettings, cloudSettings, getUploadOptions());
		hu.setCallback(this.uploadCallback);
		return hu;
	}
	
	@Override
	protected ArrayList listFileNames(boolean keepFirst)
	{
		// With keepFirst true, no list is produced and null is returned; with false, the parent's
		// list is returned.
		return (keepFirst ? null : super.listFileNames(false) );		
	}
}

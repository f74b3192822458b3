/*
 * Extends the cloud file backup so that, when the change table allows it, files with an estimated
 * item size over the large-file limit are stored in the change table instead of becoming tasks
 * during the normal pass. execute runs the normal pass, reads the stored files back and queues one
 * untracked task per file. It then waits for the request queue to empty and runs the parent pass a
 * second time. Both the new-file and the update-file hooks go through deferLargeFile, and stored
 * entries are rebuilt as new or update tasks from their recorded upload type.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.TaskQueue;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.office365.BackupFileChangeTable;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.adt.ChangeSet;

/**
 * Files whose estimated size is above CloudFileSystem.LARGE_FILE_SIZE are set aside in the
 * change table. They are backed up after the normal pass.
 */
public abstract class AbstractOffice365RequestGenerator extends CloudFileBackup
{

	public AbstractOffice365RequestGenerator(AbstractCommandInfo bspec, BackupTimestamp backupTS, BackupSet bset, String bSetIdWithClientID, ChangeSet taskMgr,
											 String pluginSetting, CloudBasic conn, AbstractCloudBackupMgr taskStorageMgr, BackupStatistics bkupStats, 
											 String backupDest, int reportPos, TaskQueue taskQueue, boolean isDeltaEnabled, Runnable shutdownImmediateHook) 
	{
		super(bspec, backupTS, bset, bSetIdWithClientID, taskMgr, pluginSetting, conn, taskStorageMgr,
			  bkupStats, backupDest, reportPos, taskQueue, isDeltaEnabled, shutdownImmediateHook);
	}
	
	/**
	 * checkFileChanges is ignored here, and the table is always an office365 BackupFileChangeTable.
	 */
	@Override
	public void initChangeTable(TempDatabase sqliteStore, boolean checkFileChanges) throws BlockDBException
	{
		fileChangeTable = new BackupFileChangeTable(sqliteStore);
		fileChangeTable.initialize(false);
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal requestMessage)throws RequestFailedException
	{
		// Returns null instead of a task when the file was stored for later.
		if(deferLargeFile(requestMessage)) return null;
		return super.createNewFileTask(requestMessage);
	}
	
	@Override
	protected void execute(CloudFileStatistics taskContext) throws QuotaExceededException, RequestFailedException, InterruptedException
	{
		// The first pass runs the ordinary backup, and during it large files are only collected.
		super.execute(taskContext);
		if(!isDeferEnabled())
		{
			return;			
		}

		// A stop request during the first pass skips the deferred pass entirely.
		if (stopRequested)
		{
			return;
		}
		
		backupDeferredFiles();

		// Polls every 500 ms until the queue is empty or a stop is requested, so the second pass
		// starts only after the deferred tasks are gone from the queue. The lock on this object is
		// held only during each wait, and a notify on this object can end a wait early.
		while(!isQueueEmpty() && !stopRequested)
		{
			synchronized(this) {
				wait(500);
			}
		}		
		// Second call to the parent pass with the same taskContext, made after the deferred tasks
		// have drained.
		super.execute(taskContext);
	}
	
	protected boolean isDeferEnabled()
	{
		return (((BackupFileChangeTable)fileChangeTable).isEnabled());
	}
	
	/**
	 * Defers only non-directory files whose estimated Office 365 size is above
	 * CloudFileSystem.LARGE_FILE_SIZE; a size exactly at the limit goes through normally. Returns
	 * true once the file is written to the change table, and wraps any failure of that write that
	 * is not a RequestFailedException in one.
	 */
	protected boolean deferLargeFile(BackupFileLocal fileTask)throws RequestFailedException 
	{
		if(!isDeferEnabled())
		{
			return false;
		}
		if(fileTask.isDir()) return false;
		// The estimated size, not the raw size, is compared against the limit.
		long fileSize = BackupFile.getOffice365ItemEstimatedFileSize(fileTask.getFileSize());
		
		if(fileSize<=CloudFileSystem.LARGE_FILE_SIZE) return false;
		
		try {
			((BackupFileChangeTable)fileChangeTable).addLargeFile(fileTask);
			
		} catch(Exception t) {
			if(t instanceof RequestFailedException) {
				throw (RequestFailedException)t;	
			}
			throw new RequestFailedException(t.getMessage(), t);
		}
		return true;
	}
	
	final protected void backupDeferredFiles() throws RequestFailedException
	{
		if(!isDeferEnabled())
		{
			return;
		}
		
		String cmdLabel = null;

		// The label is used only in the debug log line below.
		if(backupCommand instanceof SharedBlockSubCmd)
		{
			cmdLabel = ((SharedBlockSubCmd)backupCommand).getSubCmdLabel();
		}
		else
		{
			cmdLabel = "MainCmd";
		}
		
		bsEventHandler.logDebug("Start backup files which scheduled to backup at last in "+ cmdLabel + ". Count="+ ((BackupFileChangeTable)fileChangeTable).getDelayedCount());
		
		RowIterator obj = null;
		try
		{
			// A failure to open the listing is wrapped the same way as a write failure.
			obj = ((BackupFileChangeTable)fileChangeTable).listDelayed();
		} 
		catch (Exception t) 
		{
			if(t instanceof RequestFailedException) 
			{
				throw (RequestFailedException)t;	
			}
			throw new RequestFailedException(t.getMessage(), t);
		}
		try
		{
			while(obj.hasNext())
			{
				// A stop request ends the loop early and leaves the remaining rows unqueued; the
				// iterator is still closed in the finally block.
				if(stopRequested) 
				{
					break;
				}
				
				BackupFileLocal fileTask = null;
				try
				{
					// A failure on any one row ends the whole deferred pass instead of skipping
					// that row.
					fileTask = (BackupFileLocal)obj.next();
					
					processDelayed(fileTask);
					
				} catch (Exception t) 
				{
					if(t instanceof RequestFailedException) 
					{
						throw (RequestFailedException)t;
					}
					throw new RequestFailedException(t.getMessage(), t);
				}
			}
		} finally
		{
			if(obj!=null) obj.close();
		}
	}
	
	/**
	 * Builds the task through the parent's creation methods and bypasses this class's overrides,
	 * so a deferred file is not deferred again. Any upload type other than new or update throws.
	 */
	protected BackupRequestTask createDeferredNode(BackupFileLocal delayedFile)
			throws RequestFailedException
	{
		FileChangeType changeType = delayedFile.getUploadType();

		BackupRequestTask task2 = null;
		if(changeType.isNew())
		{
			task2 = super.createNewFileTask(delayedFile);
		}
		else if(changeType.isUpdate())
		{	
			// Uses this generator's tempPath field.
			task2 = super.createUpdateFileTask(delayedFile, tempPath);
		}
		else
		{
			throw new RuntimeException("This should never be called because there should be no other value");
		}
		
		return task2;
	}
	
	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal requestMessage, String tempPath)throws RequestFailedException
	{
		if(deferLargeFile(requestMessage)) return null;
		return super.createUpdateFileTask(requestMessage, tempPath);
	}
	
	/**
	 * Deferred tasks are marked untracked before queueing, and the queue log label joins the
	 * upload type with DELAY.
	 */
	protected void processDelayed(BackupFileLocal delayedFile) throws RequestFailedException
	{
		BackupRequestTask task2 = createDeferredNode(delayedFile);
			
		task2.setTracked(false);
		try 
		{
			queueTask(requestQueue, task2, "[RequestGenerator.Office365]["+delayedFile.getUploadType()+"][DELAY]");
		} catch (Exception t) 
		{
			// The stack trace is printed only when debug7 is on; the failure is rethrown either
			// way.
			if(RequestGenerator.debug7) 
			{
				t.printStackTrace();
			}
			if(t instanceof RequestFailedException) 
			{
				throw (RequestFailedException)t;
			}
			throw new RequestFailedException(t.getMessage(), t);
		}
	}
	
	/**
	 * The parent's shared-block size check gets the estimated item size instead of the raw range
	 * size, the same estimate that deferral uses.
	 */
	@Override
	protected boolean isSharedBlockSize(BackupFileLocal srcPho, long srcIndexIndexRangeSize)
	{
		return(super.isSharedBlockSize(srcPho, BackupFile.getOffice365ItemEstimatedFileSize(srcIndexIndexRangeSize)));
	}			
}

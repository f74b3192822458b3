package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ChangeSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.office365.BackupFileChangeTable;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public abstract class Office365BackupRequestGenerator extends CloudRequestGenerator 
{
	public Office365BackupRequestGenerator
							( AbstractCommandInfo commandInfo
							, BackupSetEvent backupSetEvent
							, BackupSet backupSet
							, String backupJob
							, ChangeSet changeTable
							, String toLocation
							, CloudBackupFileIndex index
							, AbstractCloudBackupMgr<?, ?> backupMgr
							, BackupStatistics statistics
							, String backupType
							, int iMultiThreadCount
							, RuntimeContext runtimeContext
							, boolean blnIgnoreRuntimeVersion
							, Runnable completionTask
							)
	{
		super
			( commandInfo
			, backupSetEvent
			, backupSet
			, backupJob
			, changeTable
			, toLocation
			, index
			, backupMgr
			, statistics
			, backupType
			, iMultiThreadCount
			, runtimeContext
			, blnIgnoreRuntimeVersion
			, completionTask
			);
	}
	
	@Override
	public void initChangeTable(TempDatabase td, boolean blnMultiThread) throws BlockDBException
	{
		// Replaces any change table set by the constructor; the casts below rely on it being a
		// BackupFileChangeTable, and blnMultiThread is not used.
		changeTable = new BackupFileChangeTable(td);
		changeTable.init(false);
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal item) throws BackupFileException 
	{
		// Skip creating file backup task for big file in Office 365 backup task.
		if (queueLargeFile(item))
		{
			// A null task means the file was queued and will be sent by backupDelayedFiles after
			// the normal pass.
			return null;
		}

		return super.createNewFileTask(item);
	}

	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal bfl, String sequenceId) throws BackupFileException 
	{
		// Skip creating file backup task for big file in Office 365 backup task.
		if (queueLargeFile(bfl))
		{
			return null;
		}
		
		return super.createUpdateFileTask(bfl, sequenceId);
	}
	
	@Override
	protected void executeCloudRequest(CloudFileStatistics statistics) throws QuotaExceededException, BackupFileException, InterruptedException
	{
		// Normal changed file backup.
		super.executeCloudRequest(statistics);
		
		// Execute again to backup scheduled big file in Office 365.
		if (isOffice365Enabled())
		{
			// A stop during the first pass skips the delayed files altogether.
			if (stopped)
			{
				return;
			}
			
			// Schedule big file transfer task.
			backupDelayedFiles();
			
			// Wait for task queue available.
			while (!canRunMore() && !stopped)
			{
				// Polls every 500 ms until the queue has room or the job stops; the monitor is
				// held only for the wait call.
				synchronized (this)
				{
					this.wait(500);
				}
			}

			// Execute the scheduled big file tasks.
			super.executeCloudRequest(statistics);
		}
	}
	
	protected boolean isOffice365Enabled()
	{
		return ((BackupFileChangeTable)changeTable).isEnabled();
	}
	
	/**
	 * Queue up file that larger then CloudFileSystem.LARGE_FILE_SIZE value. Only used in Office 365 backup task.
	 * The queued files are backed up later by {@link #backupDelayedFiles()}.
	 * 
	 * @param item backup file
	 * @return true when file is queued, false when it should directly backup.
	 */
	protected boolean queueLargeFile(BackupFileLocal item) throws BackupFileException
	{
		if (!isOffice365Enabled())
		{
			return false;
		}
		
		if (item.isDir())
		{
			return false;
		}
		
		// The estimated Office 365 item size is compared, not the raw file size, so a file just
		// under the limit on disk may still be queued.
		if (BackupFile.getOffice365ItemEstimatedFileSize(item.getFileSize()) > CloudFileSystem.LARGE_FILE_SIZE)
		{
			try 
			{
				((BackupFileChangeTable)changeTable).addLargeFile(item);
			} 
			catch (Exception e) 
			{
				// Checked failures are wrapped so callers only see BackupFileException.
				throw (e instanceof BackupFileException) ? (BackupFileException) e : new BackupFileException(e.getMessage(), e);
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Backs up the files queued by {@link #queueLargeFile(BackupFileLocal)}.
	 */
	protected final void backupDelayedFiles() throws BackupFileException
	{
		if (!isOffice365Enabled())
		{
			return;
		}
		
		String label;
		
		if (completionTask instanceof com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd)
		{
			label = ((com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd)completionTask).getSubCmdLabel();
		}
		else 
		{
			label = "MainCmd";
		}
		
		backupSetEvent.fireLogHideInfoEvent("Start backup files which scheduled to backup at last in " + label + ". Count=" + ((BackupFileChangeTable)changeTable).getDelayedCount());
		
		RowIterator it;
		
		// Retrieve an iterator of delayed file
		try 
		{
			it = ((BackupFileChangeTable)changeTable).listDelayed();
		} catch (Exception e) {
			throw (e instanceof BackupFileException) ? (BackupFileException) e : new BackupFileException(e.getMessage(), e);
		}
		
		try
		{
			while (it.hasNext())
			{
				if (stopped)
				{
					// A stop leaves the rest of the delayed files unsent; the iterator is still
					// closed.
					break;
				}
				
				try
				{
					backupDelayedFile( (BackupFileLocal)it.next() );
				} 
				catch (Exception e) 
				{
					throw (e instanceof BackupFileException) ? (BackupFileException) e : new BackupFileException(e.getMessage(), e);
				}
			}
		}
		finally
		{
			if (it != null)
			{
				it.close();
			}
		}
	}
	
	protected BackupRequestTask createTaskForType(BackupFileLocal bfl) throws BackupFileException
	{
		BackupRequestTask bTask = null;
		
		BackupFileLocal.UploadType type = bfl.getUploadType();
		
		if ( type.isNewType() )
		{
			bTask = super.createNewFileTask(bfl);
		}
		else if ( type.isUpdateType() )
		{
			bTask = super.createUpdateFileTask(bfl, deltaType);
		}
		else
		{
			// Only new and update types are expected for delayed files.
			throw new RuntimeException("This should never be called because there should be no other value");
		}
		
		return bTask;
	}

	protected void backupDelayedFile(BackupFileLocal bfl) throws BackupFileException
	{
		BackupRequestTask bTask = createTaskForType(bfl);
			
		// Cleared so the task is sent now instead of being queued again.
		bTask.setDelayed(false);
		
		try 
		{
			// Submit failures are dropped; the file is not retried and only printed in debug mode.
			submitTask(taskQueue, bTask, "[RequestGenerator.Office365]" + "[" + bfl.getUploadType() + "][DELAY]");
		} 
		catch (Exception e) 
		{
			if ( com.ixdaria.obx.core.backup.file.RequestGenerator.debug ) 
            {
				e.printStackTrace();
            }
		}
	}
	
	@Override
	protected boolean isSharedBlockUsable(BackupFileLocal bfl, long fileSize) 
	{
		// Use the estimated Office 365 item size of the file.
		return super.isSharedBlockUsable(bfl, BackupFile.getOffice365ItemEstimatedFileSize(fileSize));
	}
}

package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.BufferPool;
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
							, BufferPool changeTable // ChangeSet -> BufferPool: the RequestGenerator batchCache slot, as the sibling GoogleWorkspaceRequestGenerator and the caller's chunkPool
							, String toLocation
							, CloudBackupFileIndex index
							, AbstractCloudBackupMgr<?, ?> backupMgr
							, DeltaTracker statistics // BackupStatistics -> DeltaTracker: CloudRequestGenerator's backupSource slot (caller passes statsTracker)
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
		changeTable.createTables(false); // init -> createTables: RequestGenerator.initChangeTable's setup, false = no move tables (003 twin initialize(false))
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal item) throws UnsupportedRequestException 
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
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal bfl, String sequenceId) throws UnsupportedRequestException 
	{
		// Skip creating file backup task for big file in Office 365 backup task.
		if (queueLargeFile(bfl))
		{
			return null;
		}
		
		return super.createUpdateFileTask(bfl, sequenceId);
	}
	
	@Override
	protected void executeCloudRequest(CloudFileStatistics statistics) throws QuotaExceededException, java.io.IOException, UnsupportedRequestException, InterruptedException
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
			// canRunMore -> task queue drained (003 twin AbstractOffice365RequestGenerator waits on isQueueEmpty here)
			while (taskQueue.getTaskCount() > 0 && !stopped)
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
	protected boolean queueLargeFile(BackupFileLocal item) throws UnsupportedRequestException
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
				// Checked failures are wrapped so callers only see UnsupportedRequestException.
				throw (e instanceof UnsupportedRequestException) ? (UnsupportedRequestException) e : new UnsupportedRequestException(e.getMessage(), e);
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Backs up the files queued by {@link #queueLargeFile(BackupFileLocal)}.
	 */
	protected final void backupDelayedFiles() throws UnsupportedRequestException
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
			throw (e instanceof UnsupportedRequestException) ? (UnsupportedRequestException) e : new UnsupportedRequestException(e.getMessage(), e);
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
					throw (e instanceof UnsupportedRequestException) ? (UnsupportedRequestException) e : new UnsupportedRequestException(e.getMessage(), e);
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
	
	protected BackupRequestTask createTaskForType(BackupFileLocal bfl) throws UnsupportedRequestException
	{
		BackupRequestTask bTask = null;
		
		com.ixdaria.obx.core.profile.BackupFileLocal$UploadType type = bfl.getUploadType();
		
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

	protected void backupDelayedFile(BackupFileLocal bfl) throws UnsupportedRequestException
	{
		BackupRequestTask bTask = createTaskForType(bfl);
			
		// Cleared so the task is sent now instead of being queued again.
		bTask.setDelayed(false);
		
		try 
		{
			// A submit failure is printed in debug mode and rethrown, so the file is not lost silently.
			submitTask(taskQueue, bTask, "[RequestGenerator.Office365]" + "[" + bfl.getUploadType() + "][DELAY]");
		} 
		catch (Exception e) 
		{
			if ( com.ixdaria.obx.core.backup.file.RequestGenerator.debug ) 
            {
				e.printStackTrace();
            }
			throw (e instanceof UnsupportedRequestException) ? (UnsupportedRequestException) e : new UnsupportedRequestException(e.getMessage(), e);
		}
	}
	
	@Override
	protected boolean isSharedBlockEligible(BackupFileLocal bfl, long fileSize) // isSharedBlockUsable -> RequestGenerator.isSharedBlockEligible (003 twin isSharedBlockSize override, same size test)
	{
		// Use the estimated Office 365 item size of the file.
		return super.isSharedBlockEligible(bfl, BackupFile.getOffice365ItemEstimatedFileSize(fileSize));
	}
}

/*
 * Refreshes a task entry for an update. For backup sets of type "FILE" it rereads the timestamp,
 * actual size, size and permission from disk. It then generates the entry's delta file, resetting
 * the entry first when the delta generator asks for it. With no data change, the entry is marked
 * "F" and written as unchanged. Errors are logged, not thrown, and the finally block aborts the
 * entry whenever no delta was generated, including the no-change path.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileAttributeReader;
import com.ixdaria.afc.util.ProgressInfo;
import com.ixdaria.ani.util.FileAttributes;
import com.ixdaria.blockdb.Destination;
import com.ixdaria.blockdb.Messages;
import com.ixdaria.blockdb.NoDataChangeException;
import com.ixdaria.blockdb.ProgressHandler;
import com.ixdaria.blockdb.TaskEntry;
import com.ixdaria.blockdb.TaskStage;

public class UpdateFileTask extends FileTask
{
	private ProgressHandler progressHandler;
	
	public UpdateFileTask(BackupProcess dr, TaskEntry drt, Destination dst, ProgressHandler ph, TaskCallback cd)
	{
		super(dr, drt, null, dst, cd);
		
		progressHandler = ph;
	}
	
	@Override
	public boolean handleProgress(ProgressInfo ffProg)
	{
		// This task never handles progress events itself.
		return false;
	}
	
	@Override
	public void resetProgress()
	{
		progressHandler.setMessage("");
	}

	/*
	 * retrieve the task description
	 */
	@Override
	public String getDescription()
	{
		return describe(taskEntry);
	}	

	@Override
	public void run()
	{
		boolean isDeltaGenerated = false;
		try
		{
			taskEntry.setStage(TaskStage.UPDATE_FILE);
			
			//get file attributes from disk file
			long sz = taskEntry.getSize();
			if ("FILE".equals(backupSet.getType()))
			{
				FileAttributes attr = FileAttributeReader.read(taskEntry.getFilePath(), true);
				
				//update disk timestamp
				long lm = attr.getLastModified();
				taskEntry.setLastModified(lm);
				
				long asz = attr.getActualFileSize();
				taskEntry.setActualSize(asz);
				
				sz = attr.getSize();
				taskEntry.setSize(sz);
				
				//update file permission info
				String permission = attr.getFilePermission();
				taskEntry.setFilePermission(permission);
			}
			
			//generate delta data
			try
			{
				if (deltaGenerator.requiresReset(taskEntry))
				{
					// Both size arguments carry the same value, since sz was either read from the
					// entry or just stored into it.
					entryHandler.resetEntry(taskEntry, false, sz, taskEntry.getSize());
				}
				deltaGenerator.generateDelta(taskEntry, taskEntry.getDeltaFile());
				isDeltaGenerated = true;
			}
			catch (NoDataChangeException udce)
			{
				logger.warn(Messages.DEFAULT.getMessage("CBT_NO_DATA_CHANGES", context.getLocale(), new Object[] {taskEntry.getName()}));
				
				taskEntry.setStatus("F");
				taskEntry.setVersion(deltaGenerator.getVersion());
				// The version is set before the unchanged delta is written.
				deltaGenerator.writeUnchanged(taskEntry, taskEntry.getDeltaFile());
			}
		}
		catch (DeltaGenerationException dfge)
		{
			logger.error(Messages.DEFAULT.getMessage("BACKUP_FILE_ERROR", context.getLocale(), new Object[] {taskEntry.getFilePath(), taskEntry.getName(), taskEntry.getDetail()}));
		}
		catch (Exception e)
		{
			// Any other exception is logged with the current thread's name and message only.
			logger.error("[GenerateDeltaFileTask.run][" + Thread.currentThread().getName() + "] Unknown error " + e.getMessage());
		}
		finally
		{
			//discard the entry when no delta was generated
			if (!isDeltaGenerated)
			{
				entryHandler.abortEntry(taskEntry, false);
			}
		}
	}
}

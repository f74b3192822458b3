/*
 * Turns continuous-data-protection change events into backup work for a cloud backup set. Each
 * add, update, move or delete callback copies the incoming item, stamps a FileChangeType on the
 * copy, records it through the inherited changeRecorder, and submits it only if the copy reports
 * isReady. The create*Task factory methods then build the task objects that the base generator
 * runs. Each task is handed this generator, the shared taskContext and executor, and the
 * BackupFileNames and TaskOptions kept here. finishBackup resets the change type once the base
 * class has finished.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BlockDbException;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public class CloudCdpRequestGenerator extends CloudRequestGenerator
{
	/**
	 * Handed unchanged to every task built by the factory methods below.
	 */
	protected BackupFileNames generatorConfig = null;
		
	private TaskOptions taskOptions = null;
	
	public CloudCdpRequestGenerator(AbstractCommandInfo backupSession, BackupTimestamp backupSetting, BackupSet backupSet, String dbPath, com.ixdaria.sharepoint.SessionConfig changeType, String backupSetId, BackupFileReader fileReader, BACKUP_TYPES type, String jobId, BackupFileNames generatorConfig, int maxThread, int capacity, TaskOptions taskOptions, boolean supportUPI, Runnable callback)
	{
		super(backupSession, backupSetting, backupSet, dbPath, changeType, backupSetId, fileReader, type, jobId, maxThread, capacity, supportUPI, callback);
		
		this.generatorConfig = generatorConfig;
		this.taskOptions = taskOptions;
	}
	
	@Override
	public void finishBackup(CacheFileFactory cacheFactory, boolean hasFileUpdated) throws BlockDbException
	{
		super.finishBackup(cacheFactory, hasFileUpdated);
		// Runs after the base finish has returned, leaving the generator with no current change
		// type.
		updateChangeType(FileChangeType.UNKNOWN);
	}
	
	@Override
	public TaskOptions getTaskOptions()
	{
		return taskOptions;
	}
	
	@Override
	public void addFile(BackupFileLocal fileItem, ArrayList fileInfo)
	{
		// The change type is set on the object returned by copy(), not on fileItem itself.
		// Directories and files take the same record-then-submit path and differ only in the
		// change type.
		BackupFileLocal recvItem = fileItem.copy();
		if (recvItem.isDir())
		{
			recvItem.setChangeType(FileChangeType.NEW_DIRECTORY);
			changeRecorder.recordNew(recvItem, fileInfo);
			// An item that is not yet ready is recorded but not submitted here.
			if (recvItem.isReady())
			{
				submitItem(recvItem, true);
			}
		}
		else
		{
			recvItem.setChangeType(FileChangeType.NEW_FILE);
			changeRecorder.recordNew(recvItem, fileInfo);
			if (recvItem.isReady())
			{
				submitItem(recvItem, true);
			}
		}
	}
	
	/**
	 * Ignored items produce neither a record nor a submission.
	 */
	@Override
	public void ignoreFile(BackupFileLocal fileItem, ArrayList fileInfo)
	{
	}
	
	@Override
	public void updateFile(BackupFileLocal fileItem, ArrayList fileInfo)
	{
		BackupFileLocal recvItem = fileItem.copy();
		// Only the update path sets a flag in this class; the copy is marked "F" before it is
		// recorded.
		recvItem.setFlag("F");
		recvItem.setChangeType(FileChangeType.UPDATE_FILE);
		changeRecorder.recordUpdate(recvItem, fileInfo);
		if (recvItem.isReady())
		{
			submitItem(recvItem, true);
		}
	}
	
	@Override
	public void moveFile(BackupFileLocal fileItem, ArrayList fileInfo)
	{
		BackupFileLocal recvItem = fileItem.copy();
		recvItem.setChangeType(FileChangeType.MOVE_FILE);
		changeRecorder.recordMove(recvItem, fileInfo);
		if (recvItem.isReady())
		{
			submitItem(recvItem, true);
		}
	}
	
	@Override
	public void deleteFile(BackupFileLocal fileItem, ArrayList fileInfo)
	{
		BackupFileLocal recvItem = fileItem.copy();
		// The tests run in this order, so an item reporting more than one kind gets the first
		// match: link directory, then link file, then directory, otherwise plain file.
		if (recvItem.isLinkDirectory())
		{
			recvItem.setChangeType(FileChangeType.DELETE_LINK_DIRECTORY);
		}
		else if (recvItem.isLinkFile())
		{
			recvItem.setChangeType(FileChangeType.DELETE_LINK_FILE);
		}
		else if (recvItem.isDir())
		{
			recvItem.setChangeType(FileChangeType.DELETE_DIRECTORY);
		}
		else
		{
			recvItem.setChangeType(FileChangeType.DELETE_FILE);
		}
		changeRecorder.recordDelete(recvItem, fileInfo);
		if (recvItem.isReady())
		{
			submitItem(recvItem, true);
		}
	}
	
	@Override
	protected GeneratorTask createFileTask(BackupFileLocal dbItem)
	{
		// Each factory passes the shared generator state plus this class's config and options into
		// the new task; the other factories follow the same pattern.
		return new FileUploadTask(this, dbItem, taskContext, executor, this.generatorConfig, this.taskOptions);
	}
	
	@Override
	protected GeneratorTask createTask(BackupFileLocal dbItem, String action)
	{
		return new FileActionTask(this, dbItem, taskContext, executor, this.generatorConfig, this.taskOptions);
	}
	
	@Override
	protected GeneratorTask createDeleteTask(BackupFileLocal dbItem)
	{
		return new MoveDirectoryTask(this, dbItem, taskContext, executor, this.generatorConfig, this.taskOptions);
	}
	
	@Override
	protected GeneratorTask createMoveTask(BackupFileLocal dbItem)
	{
		return new RecursiveFileDeleteTask(this, dbItem, taskContext, executor, this.generatorConfig, this.taskOptions);
	}
	
	@Override
	protected GeneratorTask createUpdateHeaderTask(BackupFileLocal dbItem) throws GeneratorException
	{
		// Any call fails with GeneratorException, so callers must not request header-update tasks
		// from this generator.
		throw new GeneratorException("[RequestGenerator.Cloud.CDP.getUpdateHeaderTask] This method should never be called");
	}
}

/*
 * Moves one backed-up entry from its original path to its new path in the backup index and reports
 * the move. An in-file delta file is moved by copying the stored entry with the new staging and
 * target path and moving its delta data; the new delta info is then stored on the task's entry.
 * Any other entry is moved by path. Success adds an action, a statistics update and a completed
 * status. A failure marks the entry not completed and logs a warning or error instead of throwing.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.ProgressUpdate;
import com.ixdaria.sharepoint.StatisticsUpdate;
import com.ixdaria.sharepoint.ExceptionUtil;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ExternalAction;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.EntryType;
import com.ixdaria.sharepoint.InsufficientDiskSpaceException;
import com.ixdaria.sharepoint.TaskCommunicator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;

public class MoveFileTask extends FileChangeTask
{
	public MoveFileTask(BackupTaskContext context, BackupFileLocal file, BackupFileReader bfq, TaskCommunicator tCom, TaskCloudFactory taskCloudFactory)
	{
		super(context, file, bfq, tCom, taskCloudFactory);
	}
	
	/**
	 * Overridden by the directory move, so movePath learns whether a directory is being moved.
	 */
	protected boolean isDirectoryMove()
	{
		return false;
	}
	
	@Override
	public boolean conflictsWith(ManagedTask mt)
	{
		// Collides only with a running directory-type task whose directory contains this entry's
		// path.
		return PathOverlapChecker.isSubDirectory(this, mt);
	}
		
	@Override
	public void run()
	{
		String srcPath = this.backupFile.getOriginalPath();
		String newPath = this.backupFile.getPath();
		String srcName = getSourceName(this.backupFile);
		String newName = getTargetName(this.backupFile);
		
		try
		{
			String category = Messages2.INSTANCE.getMessage("MOVE", settings.getLanguage()) + " ";
			// This backup-set type labels the progress as a mail move; all other types as a file
			// move.
			if ("Microsoft Exchange Mail (MAPI)".equals(this.backupSet.getType()))
			{
				category += Messages2.INSTANCE.getMessage("MAIL", settings.getLanguage());
			}
			else
			{
				category += Messages2.INSTANCE.getMessage("FILE", settings.getLanguage());
			}
			ProgressUpdate pu = new ProgressUpdate("mov", category, srcName, newName, 100);
			this.eventHandler.updateProgress(pu); // progress update
			
			BackupFile bf = this.fileReader.getFile("Current", srcPath, EntryType.FILE);
			if (bf.isAvailable() && bf.isInFileDelta())
			{
				BackupFile bfDestClone = new BackupFile(bf);
				bfDestClone.setFileAttributes(backupFile.getFileAttributes());
				bfDestClone.setStagingPath(newPath);
				bfDestClone.setTargetPath(newPath);
				bfDestClone.setBackupJob(this.backupJob);
				this.fileReader.moveDelta(bf, bfDestClone, this.backupJob, this.fileOptions);
				this.backupFile.setDeltaInfo(this.fileReader.getDeltaInfo(bfDestClone));
			}
			else
			{
				this.fileReader.movePath(srcPath, newPath, this.backupJob, this.backupFile, this.fileOptions, isDirectoryMove());
			}
			
			FileActionExecutor statsFabric = new FileActionExecutor("mov", this.backupFile, this.backupSet, this.destination, settings.getLanguage());
			statsFabric.setPaths(this.backupFile.getOriginalPath(), this.backupFile.getPath());
			this.eventHandler.addAction(new ExternalAction(statsFabric, false, true));
			
			// Each move counts as one item with a fixed size.
			StatisticsUpdate cu = new StatisticsUpdate();
			cu.size = 1536L;
			cu.count = 1;
			this.eventHandler.addStatistics(cu);
			
			FileStatusRegistry.markCompleted(backupFile);
		}
		catch (InsufficientDiskSpaceException e)
		{
			// Low temporary space is logged as a warning naming the parent folder and the required
			// size in bytes.
			FileStatusRegistry.setCompleted(backupFile, false);
			String msg = Messages2.INSTANCE.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", settings.getLanguage(), new Object[] { FileUtil.getParentPath(e.getPath()), NumberUtil.formatNumber(e.getRequiredSize(), 0) + "B" });
			this.eventHandler.logWarning(msg);
		}
		catch (Throwable e)
		{
			FileStatusRegistry.setCompleted(backupFile, false);
			String errMsg = ExceptionUtil.getMessage(e);
			String item = formatLogMessage(Messages2.INSTANCE.getMessage(this.getMessageKey(9), this.settings.getLanguage(), new Object[] { srcName + " -> " + newName, errMsg }));
			this.eventHandler.logError(item);
		}
	}
}

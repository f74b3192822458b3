/*
 * Moves a whole directory in the backup index. It walks the stored tree from the move root,
 * recreates each directory at the new place, moves each file through the inherited single-file
 * move, and then deletes the old directory entry. moveFileEntry replaces the inherited backupFile
 * field and calls super.run, so entries are handled one at a time. A missing entry marks the move
 * incomplete, and from then on every old-directory delete is skipped. onFinish wakes one thread
 * waiting on the lock given to the constructor.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FinishableManagedTask;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.FileIterator2;
import com.ixdaria.sharepoint.TaskCommunicator;

import java.io.FileNotFoundException;

public class MoveDirectoryTask extends MoveFileTask
		implements FinishableManagedTask
{
	private BackupFileNames fileLister;
	private TaskLock waitLock;
	
	/**
	 * Separator of the source path; set in run before the walk and used to build child paths.
	 */
	private String separator;
	
	/**
	 * Set when any entry is missing and never cleared within this task.
	 */
	private boolean moveIncomplete;
	
	public MoveDirectoryTask(BackupTaskContext context, BackupFileLocal self, BackupFileReader bfq, TaskCommunicator tCom, BackupFileNames src, TaskLock lock)
	{
		super(context, self, bfq, tCom, null);
		fileLister = src;
		waitLock = lock;
	}
	
	@Override
	protected boolean isDirectoryMove()
	{
		return true;
	}
	
	@Override
	public void onFinish()
	{
		// Notify caller that the move directory has been processed
		if (waitLock != null)
		{
			synchronized (waitLock)
			{
				waitLock.notify();
			}
		}
	}
	
	@Override
	public void run()
	{
		String destPath = this.backupFile.getPath();
		String srcPath = this.backupFile.getOriginalPath();
		String start = backupFile.getMoveRootPath();
		if (start.equals(destPath))
		{
			// nothing to move when the start path is already the target path
			return;
		}
		
		try
		{
			// Traverse through the folder structure and move all of the files
			separator = FileUtil.getSeparator(srcPath);
			BackupFile first = fileLister.findFile(start);
			// A start path that the listing cannot find ends the move without a message.
			if (first == null) return;
			if (!first.isDir())
			{
				// The parent directory has to be created when the start entry is not a directory
				createDirectory(FileUtil.getParentPath(srcPath), FileUtil.getParentPath(destPath));
			}
			moveTree(first, destPath, srcPath);
		}
		catch (Exception e)
		{
			// Any failure stops the rest of the walk and is logged as one error for the whole
			// directory.
			String errMsg = ExceptionUtil.getMessage(e);
			String msg = formatLogMessage(Messages2.INSTANCE.getMessage(this.getMessageKey(9), this.settings.getLanguage(), new Object[] { start + " -> " + destPath, errMsg }));
			this.eventHandler.logError(msg);
		}
	}
	
	private void moveTree(BackupFile bf, String srcPath, String destPath)
	{
		if (cancelled)
		{
			// No further processing is needed
			return;
		}
		
		if (bf == null) return;
		try
		{
			moveFileEntry(bf, srcPath, destPath);
		}
		catch (FileNotFoundException e1)
		{
			// ignore
			moveIncomplete = true;
		}
		// Files end the recursion here; only directories have children to visit.
		if (!bf.isDir())
		{
			return;
		}		
		
		String name = bf.getPath();
		FileIterator2 subfiles = this.fileReader.listChildren("Current", name);
		try
		{
			while (subfiles.hasNext())
			{
				BackupFile subFile = subfiles.nextFile();
				String fn = subFile.getName();
				// A separator is added only when the parent path lacks a trailing one, so "/a"
				// plus "b" and "/a/" plus "b" both give "/a/b".
				moveTree(subFile, srcPath + (srcPath.endsWith(separator) ? "" : separator) + fn, destPath + (destPath.endsWith(separator) ? "" : separator) + fn);
			}
		}
		finally
		{
			subfiles.close();
		}		
		
		// Once everything is moved, we need to ensure the older abstract path is deleted
		if (cancelled || moveIncomplete)
		{
			return;
		}
		// The delete entry uses the stored path for path, staging path and target path.
		BackupFileLocal bfl = new BackupFileLocal(bf);
		String oldName = bf.getPath();
		bfl.setPath(oldName); // update path
		bfl.setStagingPath(oldName); // update staging path
		bfl.setTargetPath(oldName); // update target path
		bfl.setChangeType(FileChangeType.DELETE_DIRECTORY);
		RecursiveFileDeleteTask ft =
				new RecursiveFileDeleteTask(this.context, bfl, this.fileReader, this.taskCom, fileLister, null);
		ft.run();
	}
	
	private void moveFileEntry(BackupFile bf, String srcPath, String destPath) throws FileNotFoundException
	{
		// Delete any conflicting backed up files from the source value
		FileIterator2 fs = fileReader.listFiles("Current", srcPath);
		try
		{
			// Only the first entry found at the path is deleted.
			if (fs.hasNext())
			{
				BackupFile delBf = fs.nextFile();
				BackupFileLocal bfl = new BackupFileLocal(delBf);
				RecursiveFileDeleteTask ft =
						new RecursiveFileDeleteTask(this.context, bfl, this.fileReader, this.taskCom, fileLister, null);
				ft.run();
			}
		}
		finally
		{
			fs.close();
		}
		
		if (bf.isDir())
		{
			createDirectory(destPath, srcPath);
			return;
		}
		
		// File update required
		String oldName = bf.getPath();
		// super.run moves whatever backupFile holds, so the field is replaced first and marked
		// completed.
		backupFile = new BackupFileLocal(bf);
		backupFile.setPath(oldName);
		backupFile.setStagingPath(srcPath);
		backupFile.setLocalFilePath(null);
		backupFile.setChangeType(FileChangeType.MOVE_FILE);
		FileStatusRegistry.setCompleted(backupFile, true);
		super.run();
	}
	
	private void createDirectory(String path, String destPath)
	{
		// Finds the local entry, following links, and runs a new-directory add task in this
		// thread.
		FileInfo parent = FileUtil.getFile(path, true);
		BackupFileLocal bfl = this.context.getFileFactory().createLocalFile(parent, destPath, null, this.eventHandler);
		bfl.setChangeType(FileChangeType.NEW_DIRECTORY);
		FileAddTask at = new FileAddTask(this.context, bfl, this.fileReader, this.taskCom, fileLister, null);
		at.run();
	}
}

/*
 * Restores one symbolic link entry from a download file set, either by creating the link or by
 * leaving an identical one in place. The constructor resolves the link target once, remapping
 * absolute targets when restoring to an alternate location. The run method then checks what
 * already sits at the link's path. A differing entry is replaced after confirmation or, in
 * view-all mode, renamed per backup job, and an identical link only gets its metadata reapplied.
 * Creation failures are logged to the restore progress and kept in the failure field rather than
 * thrown.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.MergeableTask;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;

/**
 * Restores a symbolic link entry of a DownloadFileSet onto the filesystem.
 */
public class SymlinkRestoreTask implements MergeableTask
{
	/**
	 * Debug tracing to standard output is on only when this system property equals "true",
	 * ignoring case.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.RestoreSymlinkOnFilesystemTask.debug"));

	byte linkType;
	String linkTarget;
	String absoluteTargetPath;
	RestoreContext task;
	File file;
	DownloadFileSet fileSet;
	String filePermission;
	FileRestorer fileChecker;
	/**
	 * Stays null unless run catches an exception while creating the link.
	 */
	Throwable failure; // failure cause	
	
	
	public SymlinkRestoreTask(RestoreContext task, File file, DownloadFileSet fileSet, FileRestorer fileCheckerRestorer)
	{
		this.linkType = fileSet.getFileSystemObjectType();
		this.file = file;
		this.linkTarget = fileSet.getFileSystemObjectTargetPath();
		this.fileChecker = fileCheckerRestorer;
		
		// resolve the link target against the restore location
		String fileSystemObjectTargetPath = fileSet.getFileSystemObjectTargetPath();		
		// A relative target stays relative in the link, so it resolves next to the restored link,
		// while absoluteTargetPath is computed against the link's parent directory.
		if (FileUtil.isRelativePath(fileSystemObjectTargetPath))
		{
			linkTarget = fileSystemObjectTargetPath;
			absoluteTargetPath = new File(file.getParentFile(), fileSystemObjectTargetPath).getAbsolutePath();
		}
		else
		{			
			if (task.restoreToAlternateLocation) // restore to alternate location
			{				
				// Absolute targets go through the same output-path mapping used for restored
				// files, so the link points inside the alternate location instead of at the
				// original path.
				absoluteTargetPath = FileRestorer.getOutputFile(fileSystemObjectTargetPath, task.alternateLocation, task.getRestoreOptions().getPathOption()).getAbsolutePath();
				linkTarget = absoluteTargetPath;
			}
			else // restore entry to filesystem
			{
				linkTarget = fileSystemObjectTargetPath;
				absoluteTargetPath = fileSystemObjectTargetPath;				
			}			
		}
						
		this.task = task;
		this.fileSet = fileSet;
		this.filePermission = fileSet.getFilePermission();		
		this.failure = null;
		
	}	

	@Override
	public boolean isSupported()
	{
		return true;
	}

	/**
	 * Two tasks collide only when both restore symlinks to the same file and this task's backup
	 * job is not earlier than the other's; equal jobs return true, an earlier job returns false.
	 */
	@Override
	public boolean isSameTarget(Task2 otasks)
	{
		if (!(otasks instanceof SymlinkRestoreTask))
		{
			return false;
		}
		
		SymlinkRestoreTask otaskt = (SymlinkRestoreTask) otasks;
		
		if (!file.equals(otaskt.file))
		{
			return false;
		}
		
		if (fileSet.getBackupJob().compareTo(otaskt.fileSet.getBackupJob()) < 0)
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String getFileKey()
	{
		// The absolute link path identifies the file this task writes.
		return file.getAbsolutePath();
	}

	@Override
	public void onFinish()
	{
	}

	@Override
	public void run()
	{			
		// check if any entry with the same name exist			
		boolean isSymlinkSame = false;
		boolean isExists = FileUtil.exists(file);
		if (isExists)
		{			
			String fileAbsPath = file.getAbsolutePath();			
			NativeFile fileEntry = FileUtil.getFile(fileAbsPath, false);
			// When no native entry can be read, the existing object is treated as link type 1 for
			// the comparison below.
			byte fileEntryLck = fileEntry != null ? fileEntry.getLinkType() : (byte) 1;
			
			// A mismatched type ends the task after logging, so no link is created and nothing is
			// deleted.
			if (fileEntryLck != fileSet.getFileSystemObjectType()) // cannot create symlink if file already existing with same name but with different type
			{
				String message = ObxResources.resources.getMessage("FILE_EXIST_WITH_DIFF_TYPE", task.getProfile().getLocale(), new Object[]{fileAbsPath});
				task.progress.logError(message);
				task.progress.updateStatus(message, fileAbsPath, -1);
				return;
			}				
			else if (fileEntry != null && fileEntry.FileSystemObjectTargetPath() != null)
			{
				// check if symlink exists
				String symlinkPath = fileEntry.FileSystemObjectTargetPath();
				if (null != symlinkPath)
				{
					String targetPath = fileSet.getFileSystemObjectTargetPath();
					// The expected target is remapped as in the constructor before it is compared
					// with the link already on disk.
					if (!FileUtil.isRelativePath(targetPath) && task.restoreToAlternateLocation)
					{
						targetPath = FileRestorer.getOutputFile(targetPath, task.alternateLocation, task.getRestoreOptions().getPathOption()).getAbsolutePath();
					}
					isSymlinkSame = symlinkPath.equals(targetPath);
				}
				else
				{
					isSymlinkSame = false;
				}
			}
			else
			{
				isSymlinkSame = false;
			}
						
			if (!isSymlinkSame)
			{				
				// Outside view-all mode the user must confirm; declining, or a runtime exception
				// from the confirmation, ends the task with the existing entry left as it is.
				if (!task.isViewAll()) // if not in append mode, then ask to confirm for file replace				
				{
					try
					{
						if (!fileChecker.confirmOverwrite(file.getAbsolutePath()))
						{
							return;
						}
						else // confirm replace, remove old file from target location
						{
							// The delete result is not checked; if the old entry survives, it
							// reaches the existence check before link creation below.
							file.delete();
							isExists = false;
						}
					}
					catch (RuntimeException ce) // confirmOverwrite declares no CloudException2: what the confirmation can throw
					{
						return;
					}
				}				
				else
				{					
					// In view-all mode the link is redirected to a job-specific name from the file
					// set instead of replacing the existing entry.
					file = fileSet.appendByJob2File(file);
				}
			}			
		}
		
		// check if entry to restore already exists
		if (isSymlinkSame && FileUtil.exists(file))
		{			
			if (filePermission != null && !"".equals(filePermission) && (MacUtil.IS_SUPPORTED || task.restorePermission))
			{
				PostRestoreFileTask postTask = new PostRestoreFileTask(task, fileSet, file.getAbsolutePath(), file, null);
				postTask.run();
				if ((SystemInfo.isWindows || SystemInfo.isMac))				
				{
					FileUtil.setLastModified(file, fileSet.getLastModified().getTime());
				}
			}
			else
			{			
				String symlinkExistsMsg = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", task.getProfile().getLocale(), new Object[] { file.getAbsolutePath() });											
				task.progress.logInfo(symlinkExistsMsg);
				task.progress.updateStatus(symlinkExistsMsg, "", -1);
				task.progress.updateCounts(Long.valueOf(-1L), Long.valueOf(-1L), Long.valueOf(-1L));
			}
			return; // skip the restore symlink entry
		}
				
		String sourceOrDestStr = ObxResources.resources.getMessage("RESTORE_MGR_CREATE_LINK", task.getProfile().getLocale(), new Object[] {file.getAbsolutePath()});			
		
		// update the progress log
		task.progress.logInfo(sourceOrDestStr);
		// The create-link message is logged as is, then wrapped in a general message format for
		// the status line.
		sourceOrDestStr = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", task.getProfile().getLocale(), new Object[] { sourceOrDestStr });
		task.progress.updateStatus(sourceOrDestStr, file.getAbsolutePath(), 0);
									
		File f = file;
		String path = file.getAbsolutePath();
		
		try // to create the symlink entry
		{				
			boolean useTempSymlinkPath = false;
			File parentDirectory = file.getParentFile();
					
			if (file.exists())
			{				
				NativeFile fileEntry = FileUtil.getFile(path, false);
				
				// check if link have same type and reference to the same restore target
				if (fileEntry.getLinkType() == linkType && linkTarget.equals(fileEntry.getCanonicalPath()))
				{					
					if (debug)
					{
						String logMsgHdr = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
						System.out.println("\n" + logMsgHdr + " [RestoreSymlinkOnFilesystemTask.run] SKIP link: " + path + " --> " + linkTarget + " is already existing an identical entry on filesystem");						
					}
				}
				else
				{					
					throw new RuntimeException(ObxResources.resources.getMessage("RESTORE_SYMLINKPATH_ERROR", task.getProfile().getLocale(), new Object[]{path,linkTarget}));					
				}
				
			}						
					
			// create symlink
			if (useTempSymlinkPath && task.isViewAll()) // temporary filename
			{
				f = file.exists() ? new File(parentDirectory, "_" + file.getName() + task.backupTime + ".tmp") : file;
			}
			
			if (debug)
			{
				String logMsgHdr = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
				System.out.println("\n" + logMsgHdr + " [RestoreSymlinkOnFilesystemTask.run] create link: " + path + " --> " + linkTarget);
			}
				
			// The link is written at f, which equals file unless the temporary-name branch above
			// picks another name, and points at linkTarget as resolved in the constructor.
			FileUtil.setLink(linkType, f.getAbsolutePath(), linkTarget);				
			
			// The post-restore task runs on the new link with this file set, then on Windows and
			// Mac the modification time is set from the backup.
			PostRestoreFileTask postTask = new PostRestoreFileTask(task, fileSet, f.getAbsolutePath(), f, null);
			postTask.run();
				
			if (((SystemInfo.isWindows || SystemInfo.isMac)))
			{
				FileUtil.setLastModified(f, fileSet.getLastModified().getTime());
			}						
			
			task.progress.updateCounts(Long.valueOf(-1L), Long.valueOf(-1L), Long.valueOf(-1L));
			
		}
		catch (Exception e)
		{			
			// Exceptions, including the mismatch thrown above, are logged with path and target and
			// stored in failure, and run itself returns normally.
			String errorMsg = "[RestoreSymlinkOnFilesystemTask.run] Path=" + path + " target:" + linkTarget + " Throwable= " + e.getMessage();	
			if (debug)
			{
				String logMsgHdr = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
				System.out.println("\n" + logMsgHdr + " [RestoreSymlinkOnFilesystemTask.run] create link failure: " + path + " --> " + linkTarget + "\n--failure caues-->" + errorMsg);						
			}
			task.progress.logError(errorMsg);
			this.failure = e;
		}	
	}
}

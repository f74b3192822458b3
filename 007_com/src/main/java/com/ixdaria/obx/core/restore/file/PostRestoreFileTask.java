package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.RestoreFilterable;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.profile.PermissionHandler;
import lombok.SneakyThrows;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;

/**
 * Runs after a file or folder is restored. It handles Mac resource data, permissions, delete-sync
 * of entries no longer in the backup, the folder timestamp and an optional checksum check.
 */
public class PostRestoreFileTask implements com.ixdaria.afc.util.PostTaskWorkerJob, RestoreFileConstants
{
	protected final FileRestoreOption context;
	protected DownloadFileSet fileSet;
	protected String restorePath;
	protected File restoredFile;
	private Throwable failure;
	private BlockDB2 blockDb;

	/**
	 * Constructs an instance with the given restore set.
	 *
	 * @param context The restore set.
	 * @param restorePath The restore path source, the redirect or relocate restore path.
	 * @param restoredFile The restored file.
	 * @param blockDb the BlockDB2 for delete sync to get all the deleted backup file.
	 */
	public PostRestoreFileTask(FileRestoreOption context, com.ixdaria.obx.core.restore.file.DownloadFileSet fileSet, String restorePath, File restoredFile, BlockDB2 blockDb)
	{
		this.context = context;
		this.fileSet = fileSet;
		this.restorePath = restorePath;
		this.restoredFile = restoredFile;
		this.blockDb = blockDb;
	}

	/**
	 * MAPI Exchange mail sets are skipped unless the API type is EWS. Start directories and empty
	 * download lists are skipped. Otherwise the result follows whether the restore set accepts the
	 * first download entry.
	 */
	public static boolean isApplicable(FileRestoreOption option, com.ixdaria.obx.core.restore.file.DownloadFileSet fileSet)
	{
		if ("Microsoft Exchange Mail (MAPI)".equals(option.backupSetInfo.getModuleName()) && !"EWS".equals(option.backupSetInfo.getApiType()))
		{
			return false;
		}

		if (fileSet.isStartDir())
		{
			return false;
		}

		ArrayList downloadList = fileSet.getDownloadList();
		if (downloadList.isEmpty())
		{
			return false;
		}

		RestoreFile rfile = (RestoreFile)downloadList.get(0);
		if (!option.restoreSet.accepts(rfile))
		{
			return false;
		}

		return true;
	}

	@Override
	public boolean isConflictCheckRequired()
	{
		return true;
	}

	/**
	 * Checks whether another worker job is conflicting with this worker job.
	 *
	 * @param job The other job to be verified.
	 *
	 * @return True is they are conflicting, otherwise false.
	 */
	@Override
	public boolean isConflicting(com.ixdaria.afc.util.WorkerJob job)
	{
		// For a file, only a job with the same group name conflicts. For a folder, a job conflicts
		// when an ancestor of its group name equals restorePath. For example, with restorePath
		// "/a/b", "/a/b/c/d" conflicts, while "/a/x/y" stops at "/a/x" and does not. A job named
		// exactly restorePath does not conflict, because the walk starts at the parent.
		if (!(job instanceof FileRestorer) && !(job instanceof PostRestoreFileTask) && !(job instanceof DeltaMergeTask))
		{
			return false;
		}
		String rpath = "";
		com.ixdaria.afc.util.GroupedWorkerJob taskUnit = (com.ixdaria.afc.util.GroupedWorkerJob)job;
		rpath = taskUnit.getGroupName();
		if (fileSet.isFile())
		{
			return restorePath.equals(rpath);
		}

		// check for parent/child condition
		String path = rpath;
		for (path = FileUtil.getParent(path); path != null; path = FileUtil.getParent(path))
		{
			if (path.equals(restorePath))
			{
				return true;
			}
			if (!path.startsWith(restorePath))
			{
				break;
			}
			if (path.length() < restorePath.length())
			{
				break;
			}
		}
		return false;
	}

	/**
	 * Drops the delete-sync table. A failure only logs a warning.
	 */
	@Override
	public void runPostTask()
	{
		try
		{
			if (blockDb != null)
			{
				blockDb.deleteTable();
			}
		}
		catch (BptreeException bp)
		{
			String msg = "[PostRestoreFileTask.runPostTask] Failed to remove BlockDB for delete sync " + bp.getMessage();
			context.restoreEvent.logWarn(msg);
		}
	}
	
	/**
	 * Interrupts the worker job.
	 */
	@Override
	public void interrupt()
	{
	}

	/**
	 * Runs the worker job.
	 */
	@Override
	public void run()
	{
		if (context.isStopping())
		{
			return;
		}
		Iterator blocks = null;
		try
		{
			if (SystemInfo.IS_MAC)
			{
				restoreMacResourceData();
			}

			// An empty permission string ends the task here, which also skips delete-sync, the
			// folder timestamp and the checksum check.
			if (SystemInfo.IS_MAC || context.keepOriginal)
			{
				String path = getFilePermission();
				if (path == null || "".equals(path))
				{
					return;
				}

				if (!FileUtil.exists(restoredFile))
				{
					String msg = "[PostRestoreFileTask.run] " + ObxMessages.bundle.getMessage("BS_FILE_DOES_NOT_EXIST", context.getOwner().getLocale(), new Object[] { restoredFile });
					context.restoreEvent.logError(msg);
					context.restoreEvent.report(msg, restoredFile.getPath(), -1);
					return;
				}
				PermissionHandler handler = PermissionHandler.createPermissionHandler(context.getOwner(), context.restoreSet, fileSet.getFullPath(), restoredFile.getAbsolutePath(), path);

				if (handler != null)
				{
					handler.applyPermission(context, fileSet.isDirectory(), (byte) 2);
				}
			}

			// Each key in the delete-sync table is a path relative to the restored folder.
			// Anything found there locally is removed after confirmation. Stopping is checked
			// before each entry.
			if (fileSet.isDirectory() && blockDb != null)
			{
				File metaData = new File(fileSet.getCanonicalPath());
				String folder = fileSet.getFullPath();

				// The selection path is the full path plus the canonical path's last name, e.g.
				// "/data" and "/x/docs" give "/data/docs".
				if (!folder.endsWith(File.separator))
				{
					folder += File.separator;
				}
				folder += metaData.getName();

				blocks = blockDb.entries();
				while (blocks.hasNext())
				{
					if (context.isStopping())
					{
						return;
					}
					IBptree$SimpleValue block = (IBptree$SimpleValue)blocks.next();

					IBptree$SimpleKey key = (IBptree$SimpleKey)block.getKey();
					String MissingFilePath = key.getKey();
					File missingFile = new File(restoredFile, MissingFilePath);
					String selectionPath = new File(folder, MissingFilePath).getPath();

					if (FileUtil.isFile(missingFile))
					{
						deleteForSync(missingFile, selectionPath);
					}
					else if (FileUtil.isDirectory(missingFile))
					{
						deleteDirForSync(missingFile, selectionPath);
					}
				}
			}

			// The folder time is set after delete-sync, because deleting entries inside the folder
			// can change it. Special file system object types are skipped.
			if (fileSet.isDirectory() && !ByteClassifier.isSpecialByte(fileSet.getFileSystemObjectType()))
			{
				FileUtil.setLastModified(restoredFile, fileSet.getLastModified().getTime());
			}

			if (BaseCacheStream.checksumVerifyEnabled && fileSet.isFile())
			{
				verifyChecksum(fileSet, restoredFile, context.restoreEvent);
			}
		}
		catch (Throwable t)
		{
			String msg = "[PostRestoreFileTask.run] Path=" + restoredFile + " Throwable= " + t.getMessage();
			context.restoreEvent.logError(msg);
			failure = t;
		}
	}

	/**
	 * Gets the file permission string of the file.
	 *
	 * @return the file permission.
	 */
	protected String getFilePermission()
	{
		return fileSet.getFilePermission();
	}

	/**
	 * Compares the checksum of the restored file with the backup checksum and logs the result.
	 */
	private static void verifyChecksum(com.ixdaria.obx.core.restore.file.DownloadFileSet downloadFileSet, File restoredFile, ModelEventDispatcher restoreEvent) throws IOException
	{
		// The expected checksum comes from the last download entry. A value of 0 or less is logged
		// as invalid, and the file is not read.
		if (downloadFileSet.getDownloadList().size() <= 0)
		{
			return;
		}

		// verify the raw checksum of the file
		RestoreFile rfile = (RestoreFile)downloadFileSet.getDownloadList().get(downloadFileSet.getDownloadList().size() - 1);
		long crcBackup = rfile.getRawFileChecksumValue();
		String filePath = rfile.getFullPath() + " (byJob:" + rfile.getBackupJob() + ")";
		if (rfile.getRawFileChecksumValue() > 0L)
		{
			CRC32 crc = new CRC32();
			byte[] buf = new byte[64 * 1024];
			InputStream in = null;
			try
			{
				in = new com.ixdaria.afc.io.CrcInputStream(new FileInputStream(restoredFile), crc);
				// The stream is read to the end only to feed the CRC. A mismatch is logged, not
				// thrown.
				while (in.read(buf) >= 0)
				{
				}
				long crcRestore = crc.getValue();
				if (crcRestore != crcBackup)
				{
					restoreEvent.logInfo("Restored file checksum NOT MATCH with backup checksum for file \"" + filePath + "\". Expected=" + Long.toHexString(crcBackup) + " Actual=" + Long.toHexString(crcRestore) + " RestoredPath=\"" + restoredFile.getAbsolutePath() + "\"");
				}
				else
				{
					restoreEvent.logInfo("Restored file checksum MATCH with backup checksum for file \"" + filePath + "\". Checksum=" + Long.toHexString(crcBackup) + " RestoredPath=\"" + restoredFile.getAbsolutePath() + "\"");
				}
			}
			finally
			{
				if (in != null)
				{
					in.close();
				}
			}
		}
		else
		{
			restoreEvent.logInfo("Invalid checksum found for file \"" + filePath + "\". Checksum=" + Long.toHexString(crcBackup));
		}
	}

	/**
	 * Deletes the missing file.
	 *
	 * @param missingFile file to be deleted.
	 * @param relativePath the relative path of the missing file.
	 */
	private void deleteForSync(File missingFile, String relativePath)
	{
		try
		{
			if (confirmDeleteForSync(missingFile.getAbsolutePath(), relativePath))
			{
				FileUtil.delete(missingFile);
			}
		}
		catch (IOException e)
		{
			String msg = ObxMessages.bundle.getMessage("FAIL_TO_DELETE_FOR_SYNC", context.getOwner().getLocale());
			context.restoreEvent.logError(msg + " " + e.getMessage());
			context.restoreEvent.report(msg, e.getMessage(), -1);
		}
	}

	/**
	 * Deletes the missing directory and the files under the folder.
	 *
	 * @param missingFile the missing directory to be deleted.
	 * @param relativePath the relative path of the missing directory.
	 */
	private void deleteDirForSync(File missingFile, String relativePath)
	{
		// Children are removed before their folder. A symbolic link is not descended; only the
		// link itself goes to deleteForSync.
		if (context.isStopping())
		{
			return;
		}

		if (!FileUtil.isLink(missingFile))
		{
			FolderIterator folderIterator = FolderIterator.getInstance(missingFile.getAbsolutePath());
			try
			{
				while (folderIterator.hasNext())
				{
					ChildFile child = (ChildFile)folderIterator.next();
					String childName = child.getName();

					File missingFile2 = new File(missingFile, childName);
					if (child.isFile())
					{
						deleteForSync(missingFile2, new File(relativePath, childName).getPath());
					}
					else if (child.isDirectory())
					{
						deleteDirForSync(missingFile2, new File(relativePath, childName).getPath());
					}
				}
			}
			finally
			{
				folderIterator.close();
			}
		}
		deleteForSync(missingFile, relativePath);
	}

	/**
	 * Checks if the file is selected in the backup set, and shows a confirmation dialog to delete for sync.
	 *
	 * @param fullname the full path name of the file
	 * @param relativePath the path checked against the backup set selection
	 * @return true if confirmed to delete, false otherwise
	 */
	@SneakyThrows
	private boolean confirmDeleteForSync(String fullname, String relativePath) throws IOException
	{
		boolean yes = false;

		// Without a selection check, every path counts as selected. With it, only -1 means
		// deselected; error codes below -1 still count as selected.
		boolean applySelection = context.getRestoreLocation().isApplySelection();
		boolean selectedForSync;

		if (applySelection)
		{
			// 0 selected; -1 deselected; other values when the selection cannot be checked
			int selected = checkSelection(relativePath);

			selectedForSync = selected != -1;
		}
		else
		{
			selectedForSync = true;
		}

		if (selectedForSync)
		{
			try
			{
				// Ask user if he/she is ok to remove the file
				if (context.confirmYes("syncDeleteSelected", 3, new String[] { fullname, ObxMessages.bundle.getMessage("CONFIRM_ASK_DELETE", context.getOwner().getLocale()) }))
				{
					yes = true;
				}
			}
			catch (Throwable t2)
			{
				throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", context.getOwner().getLocale()));
			}
		}
		else
		{
			try
			{
				// Ask user if he/she is ok to remove the file
				if (context.confirmYes("syncDeleteNotSelected", 3, new String[] { ObxMessages.bundle.getMessage("DELETE_FOR_SYNC_NOT_SELECTED", context.getOwner().getLocale()), fullname, ObxMessages.bundle.getMessage("CONFIRM_ASK_DELETE", context.getOwner().getLocale()) }))
				{
					yes = true;
				}
			}
			catch (Throwable t2)
			{
				throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", context.getOwner().getLocale()));
			}
		}

		String action = yes ? ObxMessages.bundle.getMessage("DELETE_FOR_SYNC", context.getOwner().getLocale()) : ObxMessages.bundle.getMessage("DELETE_FOR_SYNC_SKIP", context.getOwner().getLocale());
		String msg = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", context.getOwner().getLocale(), new Object[] { action, "\"" + fullname + "\"" });
		context.restoreEvent.logInfo(msg);
		context.restoreEvent.report(msg, "", -1);

		return yes;
	}

	/**
	 * Check whether the path is selected in file profile selection or not
	 *
	 * @param path
	 *
	 * @return 0 selected; -1 deselected; a value below -1 when the owner, user or backup set is missing
	 */
	private int checkSelection(String path)
	{
		if (context.getOwner() == null)
		{
			return -9;
		}

		// Backup user
		User user = context.getOwner().getUser();

		if (user == null)
			return -8;

		// Backup set
		String name = context.backupSetInfo.getBackupSetName();

		if (name == null)
		{
			return -7;
		}

		// Backup Set Settings
		BackupSet backupSet = user.getBackupSet(name);

		if (backupSet == null)
		{
			return -6;
		}

		if (backupSet.isSelected(new RestoreFilterable.SystemFile(path)))
		{
			return 0;
		}

		return -1;
	}

	/**
	 * Returns the name of the group.
	 *
	 * @return the group name.
	 */
	@Override
	public String getGroupName()
	{
		return restorePath;
	}

	/**
	 * Fetch resource data of the restored file under Mac and restore it if it is available.
	 *
	 * @throws IOException
	 */
	private void restoreMacResourceData() throws IOException
	{
		// Only regular files are handled. Bytes past the actual size are parsed as Mac extended
		// attributes and applied. The file is then cut back to the actual size if parsing
		// succeeded or the set type is FILE. For example, with 1000 actual bytes and 1200 on disk,
		// 200 bytes are parsed and the file is cut to 1000.
		if (!fileSet.isFile())
			return;

		long fastFileSize = fileSet.getActualSize();

		if (restoredFile.length() > fastFileSize)
		{
			ThrowableFormatter.logDebug("PostRestoreFileTask", "restoreMacResourceData", "Find resource data of file \"" + restorePath + "\" (" + fastFileSize + "/" + restoredFile.length() + ")");

			DataInputStream in;
			boolean restore = false;
			MacFileList.MacExtendedAttributes info;
			in = new DataInputStream(new FileInputStream(restoredFile));
			try
			{
				in.skip(fastFileSize);
				info = new MacFileList.MacExtendedAttributes(in);
				restore = true;

				{
					ThrowableFormatter.logDebug("PostRestoreFileTask", "restoreMacResourceData", info.toString());
				}

				// restore resource data to the restored file
				SystemUtil.getMacUtil().setExtendedAttributes(restoredFile.getAbsolutePath(), info);
			}
			catch (Throwable t)
			{
				{
					ThrowableFormatter.logDebug("PostRestoreFileTask", "restoreMacResourceData", "Fail to restore resource data of file \"" + restorePath + "\". Reason=" + t.getMessage());
				}
			}
			finally
			{
				in.close();
			}

			if (restore || "FILE".equals(context.restoreSet.getType()))
			{
				// remove the resource data of the restored file
				ThrowableFormatter.logDebug("PostRestoreFileTask", "restoreMacResourceData", "Remove resource data from file \"" + restorePath + "\"");
				RandomAccessFile raf = new RandomAccessFile(restoredFile, "rw");
				raf.setLength(fastFileSize);
				raf.close();
			}
		}
	}
}

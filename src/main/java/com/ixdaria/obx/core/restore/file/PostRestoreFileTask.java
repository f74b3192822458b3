/*
 * Finishes one restored file or directory after its data is written. On macOS it applies extended
 * attributes stored past the file's actual size, and it reapplies permissions. For a directory
 * with a BlockDB it walks the recorded entries and asks before deleting each local item for sync.
 * It then sets directory modified times and, when enabled, logs whether the file's CRC32 matches
 * the backed-up checksum. dependsOn makes it wait for restorer, merge and post tasks on the same
 * file or anywhere beneath the directory; runPostTask drops the BlockDB table; isEligible decides
 * whether a download set gets this task at all.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import java.util.zip.CheckedInputStream;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.PostTask;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.MacFileList$MacExtendedAttributes;
import com.ixdaria.ani.util.BackupFilterable$SystemFile;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.profile.FileRestorer; // the permission restorer (Windows/Nix/Mac by the OS= tag), not this package's FileRestorer
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;

public class PostRestoreFileTask implements PostTask, RestoreFileConstants
{
	protected final RestoreContext context;
	protected String relativePath;
	protected File localFile;
	protected DownloadFileSet fileSet;
	private Throwable error;
	private BlockDB blockDb;
	
	public PostRestoreFileTask(RestoreContext context, DownloadFileSet dfs, String relativePath, File localFile, BlockDB blockDb)
	{
		this.context = context;
		this.fileSet = dfs;
		this.relativePath = relativePath;
		this.localFile = localFile;
		this.blockDb = blockDb;
	}
	
	public static boolean isEligible(RestoreContext context, DownloadFileSet fileSet)
	{
		// An Exchange MAPI backup set qualifies only in EWS mail mode.
		if ("Microsoft Exchange Mail (MAPI)".equals(context.backupSetInfo.getType()))
		{
			if (!"EWS".equals(context.backupSetInfo.getExchangeMailMode()))
			{
				return false;
			}
		}

		// The start directory and empty download lists get no post task.
		if (fileSet.isStartDir())
			return false;
		
		ArrayList<RestoreFile> list = fileSet.getDownloadList();
		if (list.isEmpty())
			return false;
		
		// Selection is judged by the first entry of the download list.
		RestoreFile file = list.get(0);
		if (!context.restoreSelection.isSelected(file))
			return false;
		
		return true;
	}
	
	@Override
	public boolean canRun()
	{
		return true;
	}

	@Override
	public boolean dependsOn(Task2 task)
	{
		// A file waits only on tasks for the same relative path; a directory waits on tasks for
		// any path below it.
		if (task instanceof FileRestorer2 || task instanceof PostRestoreFileTask || task instanceof MergeRestoreTask)
		{
			String path = "";
			String task_path = ((PathTask)task).getPath();
			if (fileSet.isFile())
				return relativePath.equals(task_path);
			else
			{	
				// Walks up the task path's parents until one equals this path or leaves its
				// prefix. For example, with relativePath "a/b", the task path "a/b/c/d" reaches
				// "a/b" and returns true, while "a/bc/d" steps from "a/bc" to "a" and returns
				// false.
				String parent = FileUtil.getParent(task_path);
				while (parent != null)
				{
					if (parent.equals(relativePath))
						return true;
					else if (parent.startsWith(relativePath) && parent.length() >= relativePath.length())
						parent = FileUtil.getParent(parent);
					else
						return false;
				}
			}
		}
		return false;
	}
	
	@Override
	public void runPostTask()
	{
		try {
			if (false)
				throw (BlockDBException) null;
			// Failure to drop the table is only logged as a warning.
			if (blockDb != null)
				blockDb.deleteTable();
		}
		catch (BlockDBException bde)
		{
			String msg = "[PostRestoreFileTask.runPostTask] Failed to remove BlockDB for delete sync " + bde.getMessage();
			context.logger.logWarning(msg);
		}
	}
	
	@Override
	public void onStart() {}
	
	@Override
	public void run()
	{
		if (context.isInterrupted())
			return;
		
		try {
			// On macOS the trailing attribute data is handled before permissions are applied.
			if (SystemInfo.isMac)
				restoreMacResourceData();
			if (SystemInfo.isMac || context.restorePermission)
			{
								
				String permission = getFilePermission();
				// A missing or empty permission returns from run, so the sync deletion,
				// modified-time and checksum steps below are skipped as well.
				if (permission == null || "".equals(permission))
					return;
					
				if (!FileUtil.exists(localFile))
				{
					String msg = "[PostRestoreFileTask.run] " + 						
					ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", context.getConnection().getLocale(), new Object[] {localFile});
					context.logger.logError(msg);
					context.logger.updateProgress(msg, localFile.getPath(), -1);
					return;
				}
				
				FileRestorer restorer =	FileRestorer.create(context.getConnection(), context.restoreSelection, fileSet.getFullPath(), localFile.getAbsolutePath(), permission);
				// create may return null, and then no permission is applied.
				if (restorer != null)
				{
					restorer.restore(context, fileSet.isDirectory(), (byte)2);
				}
			}
			
			if (fileSet.isDirectory() && blockDb != null)
			{
				// Builds the backup-side path of this directory from the set's full path plus the
				// directory's own name. For example, full path "/data" and a canonical path ending
				// in "docs" give "/data/docs", and an entry "x/y.txt" is checked locally at
				// localFile/x/y.txt and for selection at "/data/docs/x/y.txt".
				File sourceFile = new File(fileSet.getCanonicalPath());
				String backupSource = fileSet.getFullPath();
				if (backupSource.endsWith(File.separator) == false)
					backupSource += File.separator;
				backupSource += sourceFile.getName();

				Iterator iterator = blockDb.iterator();
				while (iterator.hasNext())
				{
					if (context.isInterrupted())
						return;
					
					IBptree$SimpleValue subElement = (IBptree$SimpleValue) iterator.next();
					IBptree$SimpleKey simpleKey = (IBptree$SimpleKey) subElement.getKey();
					String subElementPath = simpleKey.getKey();
					File subElementFile = new File(localFile, subElementPath);
					// Entries are relative paths under the restored directory; an entry that is
					// neither a file nor a directory locally is skipped.
					if (FileUtil.isFile(subElementFile))
						deleteFileForSync(subElementFile, new File(backupSource, subElementPath).getPath());
					else if (FileUtil.isDirectory(subElementFile))
						deleteDirForSync(subElementFile, new File(backupSource, subElementPath).getPath());
				}
			}
			
			// Setting the time after the sync deletions keeps those deletions from changing the
			// restored directory time.
			if (fileSet.isDirectory() && !ByteClassifier.isAllowedByte(fileSet.getFileSystemObjectType()))
				FileUtil.setLastModified(localFile, fileSet.getLastModified().getTime());
			
			// Checksum verification runs only for files, and only when BaseCacheStream enables it.
			if (BaseCacheStream.checksumVerifyEnabled && fileSet.isFile())
				verifyChecksum(fileSet, localFile, context.logger);
			
		}
		catch (Throwable t)
		{
			// The error is logged and kept in error rather than rethrown.
			String msg = "[PostRestoreFileTask.run] Path=" + localFile + " Throwable= " + t.getMessage();
			context.logger.logError(msg);
			error = t;
		}
	}
	
	protected String getFilePermission()
	{
		return fileSet.getFilePermission();
	}
	
	private static void verifyChecksum(DownloadFileSet dfs, File restoredFile, ReportLogger v) throws IOException
	{
		int count = dfs.getDownloadList().size();
		// An empty download list has nothing to check.
		if (count <= 0)
			return;
		
		// The last entry of the download list supplies the expected checksum and the label.
		RestoreFile latest = dfs.getDownloadList().get(count - 1);
		long expectedCs = latest.getRawFileChecksumValue();
		String label = latest.getFullPath() + " (byJob:" + latest.getBackupJob() + ")";
		// A stored value of zero or less is reported as invalid instead of being compared.
		if (latest.getRawFileChecksumValue() > 0)
		{
			CRC32 rawChecksum = new CRC32();
			byte[] buf = new byte[65536];
			FileInputStream in = new FileInputStream(restoredFile);
			try {
				CheckedInputStream os = new CheckedInputStream(
						in, 
						rawChecksum);
				// Reading to the end through CheckedInputStream feeds every byte into the CRC32;
				// the buffer contents themselves are discarded.
				while (os.read(buf) >= 0)
				{	
				}
			}
			finally {
				in.close();
			}
			
			long restoredCs = rawChecksum.getValue();
			// The result is only logged at info level either way; a mismatch does not fail the
			// task.
			if (restoredCs != expectedCs)
			{
				v.logInfo("Restored file checksum NOT MATCH with backup checksum for file \"" + label + "\". Expected=" + 
						Long.toHexString(expectedCs) + " Actual=" + Long.toHexString(restoredCs) + " RestoredPath=\"" + restoredFile.getAbsolutePath() + "\"");
			}
			else
				v.logInfo("Restored file checksum MATCH with backup checksum for file \"" + label + "\". Checksum=" + 
						Long.toHexString(expectedCs) + " RestoredPath=\"" + restoredFile.getAbsolutePath() + "\"");
		}
		else
			v.logInfo("Invalid checksum found for file \"" + label + "\". Checksum=" + Long.toHexString(expectedCs));
	}
		
	private void deleteFileForSync(File localFile, String backupSource) throws CloudException2
	{
		try {
			if (false)
				throw (IOException) null;
			// The item is deleted only when confirmDelete returns true; an IOException is logged
			// with the localized failure message.
			if (confirmDelete(localFile.getAbsolutePath(), backupSource))
				FileUtil.delete(localFile);
		}
		catch (IOException ioe)
		{
			ObxResources r = ObxResources.resources;
			String msg = r.getMessage("FAIL_TO_DELETE_FOR_SYNC", context.getConnection().getLocale());
			context.logger.logError(msg + " " + ioe.getMessage());
			context.logger.updateProgress(msg, ioe.getMessage(), -1);
		}
	}
		
	private void deleteDirForSync(File localDir, String backupSource) throws CloudException2
	{
		if (context.isInterrupted())
			return;
			
		// A symbolic link is not descended into, so only the link itself is offered for deletion.
		if (!FileUtil.isLink(localDir)) 
		{
			String dirPath = localDir.getAbsolutePath();
			FolderIterator ds = FolderIterator.getInstance(dirPath);
			try
			{
				// Children are handled depth first, so each file and subdirectory is asked about
				// before the directory that holds it.
				while (ds.hasNext())
				{	
					ChildFile df = (ChildFile)ds.next();
					String filename = df.getName();
					File subf = new File(localDir, filename);
					if (df.isFile())
						deleteFileForSync(subf, new File(backupSource, filename).getPath());
					else if (df.isDirectory())
						deleteDirForSync(subf, new File(backupSource, filename).getPath());
				}
			}
			finally
			{
				ds.close();
			}	
		}
		
		// The directory itself is offered last, through the same confirm-and-delete path as a
		// file.
		deleteFileForSync(localDir, backupSource);
	}
		
	/**
	 * confirm for deleting a file
	 *
	 * @param file
	 *           the full path of the file to be deleted
	 * @param backupSet
	 *           the backup source path used to check the selection
	 * @return boolean
	 *            true: confirm, false: cancel.
	 *
	 * @throws CloudException2
	 *            if the confirmation is interrupted
	 */
	private boolean confirmDelete(String file, String backupSet)
		throws CloudException2
	{		
		boolean ok = false;
		boolean useConfirmDialog = true;
		
		ObxResources r = ObxResources.resources;
		
		// Only an unselected backup source uses the "not selected" prompt; every other status
		// falls back to the normal prompt. The selection is looked up only for a restore to the
		// original location (as the 003 twin's confirmDeleteForSync).
		if (context.getRestoreLocation().isOriginal())
		{
			switch (getSelectionStatus(backupSet))
			{
			// connection, user or backup set ID not found
			case -9:
			case -8:
			case -7:
				useConfirmDialog = true;
				break;
			// backup source selected
			case 0:
				useConfirmDialog = true;
				break;
			// backup source not selected
			case -1:
				useConfirmDialog = false;
				break;
			// backup set not found
			case -6:
				useConfirmDialog = true;
				break;

			// unexpected code
			default:
				useConfirmDialog = true;
				break;
			}
		}
		
		if (useConfirmDialog)
		{
			// Any failure from the prompt, including a cancelled dialog, becomes a CloudException2
			// with the USER_INTERRUPTED message, which stops the deletion walk.
			try {
				if (context.confirm("syncDeleteSelected", 3, new String[] {
					file,
					r.getMessage("CONFIRM_ASK_DELETE", context.getConnection().getLocale())}))
					ok = true;
			}
			catch (Throwable t)
			{
				throw new CloudException2(r.getMessage("USER_INTERRUPTED", context.getConnection().getLocale()));
			}
		}
		else
		{
			try {
				if (context.confirm("syncDeleteNotSelected", 3, new String[] {
					r.getMessage("DELETE_FOR_SYNC_NOT_SELECTED", context.getConnection().getLocale()),
					file,
					r.getMessage("CONFIRM_ASK_DELETE", context.getConnection().getLocale())}))
					ok = true;
			}
			catch (Throwable t)
			{
				throw new CloudException2(r.getMessage("USER_INTERRUPTED", context.getConnection().getLocale()));
			}
		}
		String msg = "";		
		// The decision, delete or skip, is logged and shown in progress for every prompted item.
		msg = ok ? r.getMessage("DELETE_FOR_SYNC", context.getConnection().getLocale()) : r.getMessage("DELETE_FOR_SYNC_SKIP", context.getConnection().getLocale());
		msg = r.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", context.getConnection().getLocale(), new Object[] {msg, "\"" + file + "\""});
		context.logger.logInfo(msg);
		context.logger.updateProgress(msg, "", -1);
					
		return ok;
	}
	
	/**
	 * Get if the current backup source is selected.
	 *
	 * @return int
	 * 		0: selected
	 * 		-1: not selected
	 * 		-6: BackupSet not found
	 * 		-7: BackupSet ID not found
	 * 		-8: User not found
	 * 		-9: Connection not found
	 */
	private int getSelectionStatus(String backupSource)
	{
		if (context.getConnection() == null)
			return -9;
		User user = context.getConnection().getUser();
		if (user == null)
			return -8;
		
		String bsID = context.backupSetInfo.getId();
		if (bsID == null)
			return -7;
		
		BackupSet backupSet = user.getBackupSet(bsID);
		if (backupSet == null)
			return -6;				
		
		// The backup-side source path is tested against the backup set's selection, not the local
		// path.
		if (!backupSet.isSelected(new BackupFilterable$SystemFile(backupSource)))
			return -1;
		
		return 0;
	}
	
	@Override
	public String getPath()
	{
		return relativePath;
	}
	
	private void restoreMacResourceData() throws IOException
	{
		if (!fileSet.isFile())
			return;
		long actual_size = fileSet.getActualSize();
		// Only a file longer than its recorded actual size carries trailing attribute data. For
		// example, actual size 1000 with length 1200 means the last 200 bytes are parsed.
		if (localFile.length() > actual_size)
		{
			String method = "restoreMacResourceData";
			
			DebugLog.debugLogFiltered("PostRestoreFileTask", method, "Find resource data of file \"" + relativePath + "\" (" + actual_size + "/" + localFile.length() + ")");
			// find out if it is mac2mac
			boolean mac2mac = false;
			DataInputStream dis = new DataInputStream(new FileInputStream(localFile));
			MacFileList$MacExtendedAttributes attributes = null;
			try {
				dis.skip(actual_size);
				attributes = new MacFileList$MacExtendedAttributes(dis);
				// mac2mac becomes true as soon as parsing succeeds and before the attributes are
				// applied, so a failure in setExtendedAttributes still leads to the truncation
				// below.
				mac2mac = true;
				DebugLog.debugLogFiltered("PostRestoreFileTask", method, attributes.toString());
				SystemUtil.getMacUtil().setExtendedAttributes(localFile.getAbsolutePath(), attributes);
			}
			catch(Throwable t)
			{
				DebugLog.debugLogFiltered("PostRestoreFileTask", method, "Fail to restore resource data of file \"" + relativePath + "\". Reason=" + t.getMessage());
			}
			finally {
				dis.close();
			}
			
			// The trailing bytes are cut off when they parsed as attributes or the backup set type
			// is "FILE"; otherwise the file keeps them.
			if (mac2mac || "FILE".equals(context.restoreSelection.getBackupSetType()))
			{
				DebugLog.debugLogFiltered("PostRestoreFileTask", method, "Remove resource data from file \"" + relativePath + "\"");
				// clean up resource data
				RandomAccessFile raf = new RandomAccessFile(localFile, "rw");
				// Truncates the file back to its data size, for example from 1200 bytes to 1000.
				raf.setLength(actual_size);
				raf.close();
			}
			
		}
	}
}

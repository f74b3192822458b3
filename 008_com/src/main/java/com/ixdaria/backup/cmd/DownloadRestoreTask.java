/*
 * Downloads the selected entries of a cloud backup index. runDownload first writes every ancestor
 * folder of each selected entry, outermost first, and then writes each entry; a directory's
 * contents are written as well. A temporary BlockDB table created for the run is passed to every
 * write and is deleted afterwards. The status calls begin, fail and end bracket the whole run, and
 * failures are rethrown.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreEntry;
import com.ixdaria.afc.bfs.TaskParent;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudRestoreTask;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class DownloadRestoreTask extends CloudRestoreTask
{

	public DownloadRestoreTask(CloudBackupFileIndex cloudIndex, String fromJobName, String ownerName, String jobName, String fileList,
							   Writer warningWriter, boolean isModifyOnly, File tmpDir, TaskParent parent) throws IOException
	{
		super(cloudIndex, fromJobName, ownerName, jobName, fileList, warningWriter, true, true, isModifyOnly, tmpDir, true, true, parent);
	}

	@Override
	public void runDownload() throws IOException
	{
		// end runs in the outer finally block, so the status is closed on success and on failure.
		begin(status);
		try
		{
			BlockDB table = createTable();
			processParents(collectParentPaths(), table);

			try
			{
				// The counter is reset after the parent folders are written and before the
				// selected entries are processed.
				processed = 0;
				processTasks(table);
			}
			finally
			{
				// The table is deleted even when an entry fails, before the failure is recorded in
				// the status.
				table.deleteTable();
			}
		}
		catch(Exception e)
		{
			String msg = e.getMessage();
			// Some exceptions have no message, so the class name is used instead; for example, a
			// bare NullPointerException reports "java.lang.NullPointerException".
			if(msg == null) msg = e.getClass().getName();
			fail(status, msg, msg);

			throw e;
		}
		finally
		{
			end(status);
		}
	}

	private void processParents(ArrayList<String> parents, BlockDB table) throws IOException
	{
		for(String parentPath : parents)
		{
			processPath(parentPath, table);
		}
	}

	private void processPath(String path, BlockDB table) throws IOException
	{
		// Recursion stops when a path has no parent, so for "/a/b" the order is "/a" then "/a/b".
		// A parent shared by several entries is processed once for each entry, because no step
		// removes duplicates.
		if(path == null) return;

		// Process parent folder first
		processPath(FileUtil.getParent(path), table);

		BackupFile f = ((CloudBackupFileIndex)cloudIndex).getLatestBackupFile(jobName, path);
		// A missing ancestor aborts the whole download with this message.
		if(f == null) throw new IOException("Cannot get backup file \"" + path + "\" at job \"" + jobName + "\"");

		processFile(f, table);
	}

	private void processFile(BackupFile f, BlockDB table) throws IOException
	{
		// Checksum pair, link checksum and delta config entries are skipped, and every other file
		// or folder is written.
		if(f.isChecksumPairFile())
			return;
		else if(f.isLinkChecksumFile())
			return;
		else if(f.isDeltaConfigFile())
		{
			return;
		}
		else
		{
			writeFile(status, sourcePath, f, context, destDir, false, true, tree.getRootPath(), f.getFullPath(), ownerName, jobName, setName, destName, table);
		}
	}

	private void processTasks(BlockDB table) throws IOException
	{
		for(RestoreEntry task : tree.getEntries())
		{
			// Each entry is looked up with its own job, file type and by-job name. Parent folders
			// instead use the latest version in this task's job.
			BackupFile f = ((CloudBackupFileIndex)cloudIndex).findBackupFile(task.getJobName(), task.getPath(), task.getFileType(), task.getByJobName());
			if(f == null) throw new IOException("Cannot get backup file \"" + task.getPath() + "\" in job \"" + task.getJobName() + "\" by job \"" + task.getByJobName() + "\" type: " + task.getFileType().getType());

			if(f.isFile())
				processFile(f, table);
			else
			{
				processFile(f, table);

				// For directories, the folder itself is written first and then its contents,
				// starting from an empty relative prefix.
				processDirectory(task.getPath(), table, "", jobName);
			}
		}
	}

	/*
	 * Collects the parent directories of all entries in the tree.
	 */
	public ArrayList<String> collectParentPaths()
	{
		// Only the direct parent of each entry is collected, because processPath walks further up.
		// Entries whose path has no parent add nothing.
		ArrayList<String> parents = new ArrayList<String>(128);

		for(RestoreEntry t : tree.getEntries())
		{
			String parentPath = FileUtil.getParent(t.getPath());
			if(parentPath == null) continue;

			parents.add(parentPath);
		}
		return parents;
	}
}

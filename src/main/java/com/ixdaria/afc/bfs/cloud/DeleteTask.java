package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.DefaultLogModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One delete run of CfsManager (008 twin: CloudSearcher's CloudFileRemover, same twelve arguments and the
 * removePit/removeAll/removeBackupSet/stop/getErrorMessage calls). The chosen entries come as the keys the
 * delete commands build from the picked RestoreFiles (DeleteBackupFilesCmd.collectRestoreFiles: full path,
 * backup job, in-backup-job and type joined with no separator), the included ones and the excluded ones.
 * Each entry is removed through the index's deleteFile (as RemoteBDB.Cloud.deleteBackupFiles: no version
 * clean-up, production index, the recycle option's default: removed for good), which counts it in the statistics and fires the
 * deleted chunks to the cloud listeners. A failure is logged on the listener and kept as the error message;
 * the run goes on with the next entry. cancel() ends the run before the next entry.
 */
public class DeleteTask
{
	private final String userId;
	private final String backupSetId;
	private final List<String> includeKeys;
	private final List<String> excludeKeys;
	private final BackupFileFilter filter;
	private final CloudBackupFileSystem cloudBasic;
	private final DefaultLogModel listener;

	private static final Pattern JOB_NAME = Pattern.compile("\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}");

	private volatile boolean interrupted = false;

	private String errorMessage = "";

	/**
	 * userName, hostName, backupSetReadOnly, pitTimeStamp and reportOnly are taken as the callers pass them
	 * (008 twin: user name, "", sub backup set, time zone, include dedupe) and play no part in the removal:
	 * the callers give them different meanings (DeleteBackupFilesCmd passes the source name and useLegacy).
	 */
	public DeleteTask(String userId, String userName, String hostName, String backupSetId, boolean backupSetReadOnly, String pitTimeStamp,
			List<String> includeKeys, List<String> excludeKeys, BackupFileFilter filter, CloudBackupFileSystem cloudBasic, boolean reportOnly,
			DefaultLogModel listener)
	{
		this.userId = userId;
		this.backupSetId = backupSetId;
		this.includeKeys = includeKeys;
		this.excludeKeys = excludeKeys;
		this.filter = filter;
		this.cloudBasic = cloudBasic;
		this.listener = listener;
	}

	/** The chosen versions: an entry whose own key is chosen, or that lies in a chosen folder and was kept by the same backup job. */
	public void deletePitFiles(FileStatistics stats, List<String> deletedList, List<String> failedList)
	{
		delete(stats, deletedList, failedList, true);
	}

	/** Every version of the chosen paths and of all that lies in the chosen folders. */
	public void deleteAllFiles(FileStatistics stats, List<String> deletedList, List<String> failedList)
	{
		delete(stats, deletedList, failedList, false);
	}

	/**
	 * Removes the whole backup set home (BackupSetIndex.buildBackupSetHome of the user and set) from the
	 * given storage, under its base path as RemoteBDB.Cloud.getRemoteDir resolves it.
	 */
	public void deleteBackupSet(CloudStorage<?, ?> cloudM)
	{
		String home = cloudM.resolvePath(null, BackupSetIndex.buildBackupSetHome(userId, backupSetId, false));
		if (interrupted)
			return;
		cloudM.deleteTree(home);
	}

	/** Stops the run before its next entry. */
	public void cancel()
	{
		interrupted = true;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	private boolean isInterrupted()
	{
		return interrupted || Thread.currentThread().isInterrupted() || cloudBasic.isStopped();
	}

	private void delete(FileStatistics stats, List<String> deletedList, List<String> failedList, boolean pit)
	{
		errorMessage = "";
		if (includeKeys == null || includeKeys.isEmpty())
			return;

		ArrayList<String> jobs = cloudBasic.listBackupJobNames(false);
		if (!jobs.contains("Current"))
			jobs.add("Current");
		// The job list is read from the index's job records, which a backup of this build does not write: the
		// dated job names (yyyy-MM-dd-HH-mm-ss) the keys hold are taken as well.
		for (List<String> keys : List.of(includeKeys, excludeKeys == null ? List.<String>of() : excludeKeys))
			for (String key : keys)
			{
				Matcher m = JOB_NAME.matcher(key);
				while (m.find())
					if (!jobs.contains(m.group()))
						jobs.add(m.group());
			}
		List<Selection> included = parse(includeKeys, jobs, failedList);
		List<Selection> excluded = excludeKeys == null ? new ArrayList<Selection>() : parse(excludeKeys, jobs, failedList);

		// The entries are gathered first and removed after the listing is closed; folders last, the deepest first.
		ArrayList<BackupFile> files = new ArrayList<BackupFile>();
		ArrayList<BackupFile> dirs = new ArrayList<BackupFile>();
		BackupFileCursor cursor = new BackupFileCursor(cloudBasic.iterateAll(), null, filter);
		try
		{
			while (cursor.hasNext())
			{
				if (isInterrupted())
					return;
				BackupFile bf = cursor.nextFile();
				if (!matches(bf, included, pit) || matches(bf, excluded, pit))
					continue;
				(bf.isDir() ? dirs : files).add(bf);
			}
		}
		finally
		{
			cursor.close();
		}
		dirs.sort(Comparator.comparingInt((BackupFile d) -> d.getFullPath().length()).reversed());
		files.addAll(dirs);

		for (BackupFile bf : files)
		{
			if (isInterrupted())
				return;
			String key = keyOf(bf);
			try
			{
				if (cloudBasic.deleteFile(bf, stats, false, true, new RecycleBin$Option(null, null)))
				{
					deletedList.add(key);
				}
				else
				{
					fail(failedList, key, "[DeleteTask.delete] Unable to delete \"" + bf.getFullPath() + "\" (backup job " + bf.getBackupJob() + ")");
				}
			}
			catch (Throwable t)
			{
				fail(failedList, key, "[DeleteTask.delete] Unable to delete \"" + bf.getFullPath() + "\" (backup job " + bf.getBackupJob() + "): " + t.getMessage());
			}
		}
	}

	private void fail(List<String> failedList, String key, String message)
	{
		failedList.add(key);
		errorMessage = message;
		listener.fireError(message);
	}

	/** The key of an index entry in the form the delete commands build it. */
	private static String keyOf(BackupFile bf)
	{
		return bf.getFullPath() + bf.getBackupJob() + bf.getInBackupJob() + bf.getType();
	}

	private static boolean matches(BackupFile bf, List<Selection> selections, boolean pit)
	{
		String path = bf.getFullPath();
		for (Selection s : selections)
		{
			if (path.equals(s.path))
			{
				if (!pit || (s.backupJob.equals(bf.getBackupJob()) && s.inBackupJob.equals(bf.getInBackupJob()) && s.type.equals(bf.getType())))
					return true;
			}
			else if (isUnder(path, s.path))
			{
				if (!pit || s.backupJob.equals(bf.getBackupJob()))
					return true;
			}
		}
		return false;
	}

	private static boolean isUnder(String path, String dir)
	{
		if (dir.isEmpty() || !path.startsWith(dir))
			return false;
		char last = dir.charAt(dir.length() - 1);
		if (last == '/' || last == '\\')
			return true;
		char next = path.charAt(dir.length());
		return next == '/' || next == '\\';
	}

	/**
	 * Splits each key into path, backup job, in-backup-job and type at the backup job names of the index
	 * (the two job names stand back to back, the type follows). A key that fits no job of the index is
	 * reported as failed.
	 */
	private List<Selection> parse(List<String> keys, List<String> jobs, List<String> failedList)
	{
		ArrayList<Selection> list = new ArrayList<Selection>();
		for (String key : keys)
		{
			Selection s = parse(key, jobs);
			if (s != null)
				list.add(s);
			else
				fail(failedList, key, "[DeleteTask.parse] No backup job of the index matches \"" + key + "\"");
		}
		return list;
	}

	private static Selection parse(String key, List<String> jobs)
	{
		for (int i = key.length() - 1; i >= 0; i--)
		{
			for (String job : jobs)
			{
				if (!key.startsWith(job, i))
					continue;
				String rest = key.substring(i + job.length());
				for (String inJob : jobs)
				{
					if (rest.startsWith(inJob) && rest.indexOf('/', inJob.length()) < 0 && rest.indexOf('\\', inJob.length()) < 0)
						return new Selection(key.substring(0, i), job, inJob, rest.substring(inJob.length()));
				}
			}
		}
		return null;
	}

	private static class Selection
	{
		final String path;
		final String backupJob;
		final String inBackupJob;
		final String type;

		Selection(String path, String backupJob, String inBackupJob, String type)
		{
			this.path = path;
			this.backupJob = backupJob;
			this.inBackupJob = inBackupJob;
			this.type = type;
		}
	}
}

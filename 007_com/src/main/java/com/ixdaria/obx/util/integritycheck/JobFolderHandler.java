/*
 * Holds one backup job's folder, the cloud managers that store it and the files chosen for
 * removal, and performs the removals. getOrCreate keeps one handler per job ID in a
 * caller-supplied map and adds further managers to it. For the latest job the constructor opens a
 * job-info iterator. removeUnmatchedFiles drains that iterator to drop completed files from the
 * cloud backup file system, while deferIfNeeded and isSameRevision let a caller hold an entry back
 * by revision. deleteFiles removes the collected entries and, when allowed, the folder.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BackupJobInfoIterator.BackupJobInfo;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CloudFilePatterns;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Associated with a backup job, its folder, cloud managers and file list.
 */
class JobFolderHandler
{
	private static final Pattern[] metadataPatterns =
	{
		CloudFilePatterns.METADATA_FILE_PATTERN
	};
	private static final Pattern[] integrityPatterns =
	{
		IntegrityCheck.INTEGRITY_FILE_PATTERN
	};
	/**
	 * The first, second and third data patterns also count as system files; the fourth and fifth
	 * are data-only.
	 */
	private static final Pattern[] systemFilePatterns =
	{
		CloudFilePatterns.FIRST_DATA_FILE_PATTERN,
		CloudFilePatterns.SECOND_DATA_FILE_PATTERN,
		CloudFilePatterns.FIRST_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.SECOND_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.THIRD_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.FOURTH_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.FIFTH_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.SIXTH_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.THIRD_DATA_FILE_PATTERN,
		CloudFilePatterns.SEVENTH_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.EIGHTH_SYSTEM_FILE_PATTERN,
		CloudFilePatterns.NINTH_SYSTEM_FILE_PATTERN,
		RemoteBDB.FIRST_DB_FILE_PATTERN,
		RemoteBDB.SECOND_DB_FILE_PATTERN
	};

	private static final Pattern[] dataFilePatterns =
	{
		CloudFilePatterns.FIRST_DATA_FILE_PATTERN,
		CloudFilePatterns.SECOND_DATA_FILE_PATTERN,
		CloudFilePatterns.THIRD_DATA_FILE_PATTERN,
		CloudFilePatterns.FOURTH_DATA_FILE_PATTERN,
		CloudFilePatterns.FIFTH_DATA_FILE_PATTERN
	};

	/**
	 * Managers holding this job's folder. getOrCreate appends to it without duplicates, and
	 * deleteFiles may delete the folder once per manager that allows deletes.
	 */
	private ArrayList<CloudStorage<? extends FileAttribute, ?>> cloudManagers = new ArrayList<CloudStorage<? extends FileAttribute, ?>>(1);
	protected String folderPath;
	private String jobId;
	private long fileCount = 0;
	/**
	 * Summed by addFile. deleteFiles considers removing the whole folder only while this is zero
	 * or less.
	 */
	private long totalSize = 0;
	private boolean closed = false;
	private boolean locked = false;
	/**
	 * When true, deleteFiles logs and keeps the folder instead of deleting its tree.
	 */
	boolean folderNotEmpty = false;
	private boolean dirty = false;
	protected DefaultLogModel logger = null; // logger object
	/**
	 * Non-null only for the latest job whose info loaded. removeUnmatchedFiles sets it back to
	 * null when done.
	 */
	private PushBackJobInfoIterator jobInfoIterator = null;
	private Map<String, CloudStorage<? extends FileAttribute, ?>> cloudManagerByPath = new HashMap<String, CloudStorage<? extends FileAttribute, ?>>(1);
	/**
	 * Files to delete, keyed by their path relative to folderPath so that deleteFiles can rejoin
	 * them with joinPath.
	 */
	private Map<String, CloudFileEntry> fileEntries = new HashMap<String, CloudFileEntry>();
	private HashSet<String> cleanedPaths = new HashSet<String>();

	JobFolderHandler(CloudStorage<? extends FileAttribute, ?> cloudManager,
		String folderPath,
		String jobId,
		boolean isLatestJob,
		RemoteBDB$Cloud bdbCloud,
		CloudBackupFileSystem cloudBackupFileSystem,
		TemporaryTableManager tmpMgr,
		DefaultLogModel logger)
	{
		cloudManagers.add(cloudManager);
		this.folderPath = folderPath;
		this.jobId = jobId;
		this.logger = logger;

		try
		{
			// Only the latest job reads its job info. Any failure is logged and leaves the
			// iterator null, which turns removeUnmatchedFiles and deferIfNeeded into no-ops.
			if (isLatestJob)
			{
				RowIterator jobInfoIter = IntegrityCheck.getBackupJobInfo(jobId, bdbCloud, cloudBackupFileSystem, tmpMgr);
				this.jobInfoIterator = new PushBackJobInfoIterator(this, jobInfoIter);
			}
		}
		catch (Throwable e)
		{
			logger.log("Failed to get backup job info, job = " + jobId + ", Reason = " + e.getMessage());
		}
	}

	/**
	 * Looks the handler up by job ID only. An existing handler keeps its first folder path and
	 * settings, and the other arguments just add a new manager. This method always builds a plain
	 * JobFolderHandler.
	 */
	static JobFolderHandler getOrCreate(CloudStorage<? extends FileAttribute, ?> cloudManager,
		String folderPath,
		String jobId,
		boolean isLatestJob,
		RemoteBDB$Cloud bdbCloud,
		CloudBackupFileSystem cloudBackupFileSystem,
		TemporaryTableManager tmpMgr,
		DefaultLogModel logger,
		Map<String, JobFolderHandler> folderHandlers)
	{
		JobFolderHandler handler = folderHandlers.get(jobId);
		if (handler == null)
		{
			handler = new JobFolderHandler(cloudManager, folderPath, jobId, isLatestJob, bdbCloud, cloudBackupFileSystem, tmpMgr, logger);
			folderHandlers.put(jobId, handler);
		}
		else
		{
			if (!handler.cloudManagers.contains(cloudManager))
			{
				handler.cloudManagers.add(cloudManager);
			}
		}
		return handler;
	}

	private boolean isSizeExhausted()
	{
		return totalSize <= 0;
	}

	protected String getJobId()
	{
		return jobId;
	}

	private void addFile(long size)
	{
		fileCount++;
		totalSize += size;
	}

	final void markClosed()
	{
		closed = true;
	}

	protected void putCloudManager(CloudStorage<? extends FileAttribute, ?> cloudManager, String cloudPath)
	{
		cloudManagerByPath.put(cloudPath, cloudManager);
	}

	final Map<String, CloudStorage<? extends FileAttribute, ?>> getCloudManagers()
	{
		return cloudManagerByPath;
	}

	private void addFileEntry(CloudStorage<? extends FileAttribute, ?> cloudManager, String path, FileAttribute fileAttr)
	{
		// The key is the path trimmed on the left of folderPath and then of slashes with
		// StringUtil.lTrim, leaving a relative path that deleteFiles joins back.
		String normalizedPath = StringUtil.lTrim(StringUtil.lTrim(path, folderPath), "/");
		fileEntries.put(normalizedPath, new CloudFileEntry(cloudManager, fileAttr));
	}

	/**
	 * Example with separator /: a/b/c/d/e/f.tar.gz splits into six elements. Indexes 3 and 4 give
	 * d/e/, and the name cut at its first dot gives d/e/f.
	 */
	private void addCleanedPath(String path)
	{
		String separator = FileUtil.getFileSeparatorString(path);
		String[] elements = path.split(separator);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < elements.length - 1; i++)
		{
			if (i >= 3)
			{
				// ignore first three path elements on the remote storage
				sb.append(elements[i] + separator);
			}
		}
		sb.append(stripExtension(FileUtil.getName(path)));
		cleanedPaths.add(sb.toString());
	}

	public HashSet<String> getCleanedPaths()
	{
		return cleanedPaths;
	}

	final long deleteFiles()
	{
		long deletedSize = 0;

		// Read-only managers are skipped. deleteFile returns 0 in dry run, so the total counts
		// only real deletions.
		for (Map.Entry<String, CloudFileEntry> entry : fileEntries.entrySet())
		{
			String path = entry.getKey();
			CloudFileEntry cleanedCld = entry.getValue();
			if (cleanedCld.cloudManager.isReadOnly())
			{
				continue;
			}

			String cloudPath = cleanedCld.cloudManager.joinPath(folderPath, path);
			deletedSize += deleteFile(cleanedCld.cloudManager, cloudPath, cleanedCld.attribute);
		}

		for (CloudStorage<? extends FileAttribute, ?> cloudManager : this.cloudManagers)
		{
			if (cloudManager.isDeleteDisabled())
			{
				continue;
			}
			// The folder itself is a candidate only once totalSize has dropped to zero or below.
			if (!isSizeExhausted())
			{
				continue;
			}

			if (folderNotEmpty)
			{
				logger.log("Cannot delete empty job folder \"" + folderPath + "\" since it is not empty");
			}
			else
			{
				logger.log("Delete empty job folder \"" + folderPath + "\"");
				if (!IntegrityCheck.DRY_RUN)
				{
					deletedSize += cloudManager.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null),
						this.folderPath);
				}
			}
		}
		return deletedSize;
	}

	private long deleteFile(CloudStorage<? extends FileAttribute, ?> cloudManager, String cloudPath, FileAttribute attribute)
	{
		long deletedSize = 0;
		if (IntegrityCheck.DRY_RUN)
		{
			return deletedSize;
		}

		cloudManager.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), cloudPath);
		deletedSize += attribute.getSize();
		logger.log("Delete file \"" + cloudPath + "\" in job folder \"" + this.folderPath + "\"");
		return deletedSize;
	}

	/**
	 * True when any pattern matches the whole name; partial matches do not count.
	 */
	private static boolean matchesAny(String fileName, Pattern[] patterns)
	{
		for (Pattern pattern : patterns)
		{
			if (pattern.matcher(fileName).matches())
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isSystemFile(String fileName)
	{
		return matchesAny(fileName, systemFilePatterns);
	}

	public static boolean isMetadataFile(String fileName)
	{
		return matchesAny(fileName, metadataPatterns);
	}

	public static boolean isBackupDataFile(String fileName)
	{
		return matchesAny(fileName, dataFilePatterns);
	}

	public RowIterator<BackupJobInfoIterator.BackupJobInfo> getJobInfoIterator()
	{
		return this.jobInfoIterator;
	}

	/**
	 * fileCount is a local copy: its increments only time the flushes and are not returned.
	 */
	public void removeUnmatchedFiles(AbstractCommandInfo command,
		DefaultLogModel logger,
		IntegrityStats intStats,
		CloudBackupFileSystem cloudBackupFileSystem,
		int fileCount)
	{
		if (this.jobInfoIterator == null)
		{
			return;
		}

		try
		{
			while (this.jobInfoIterator.hasNext())
			{
				BackupJobInfo bji = this.jobInfoIterator.nextInfo();

				// Directories, links, record entries without a block sequence and incomplete files
				// are left in place.
				if (BackupFile.isDir(bji.getTypeCode()) || BackupFile.isLink(bji.getTypeCode()))
				{
					continue;
				}

				if (BackupFile.isRecord(bji.getName()) && bji.getBlockSeq() < 0)
				{
					continue;
				}

				if (!bji.isCompleted())
				{
					continue;
				}

				cloudBackupFileSystem.removeFile(bji.getParentId(),
					bji.getName(),
					BackupFile.decodeBackupJob(bji.getInJob()),
					this.jobId,
					bji.getTypeCode());
				fileCount++;

				// Flushes each time the running count reaches a multiple of 1024. Starting at
				// 1000, the 24th removal flushes.
				if ((fileCount & 1023) == 0)
				{
					cloudBackupFileSystem.flush();
				}

				// Each removal adds the file's original size and one file to the normal totals.
				intStats.setNormalOriginalSize(intStats.getNormalOriginalSize() + bji.getOriginalFileSize());
				intStats.setNormalFileCount(intStats.getNormalFileCount() + 1);

				logger.log(ObxMessages.MessageBundle.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST",
					command.getLocale(),
					new Object[]
					{
						bji.getName(), BackupFile.getType(bji.getTypeCode()), BackupFile.decodeBackupJob(bji.getInJob()),
						jobId,
					}) + bji.getBlockSeq());
			}
		}
		finally
		{
			// The iterator is refreshed and dropped even on failure, so the loop runs at most once
			// per handler and deferIfNeeded returns false afterwards.
			this.jobInfoIterator.refresh();
			this.jobInfoIterator = null;
		}
	}

	/**
	 * Pushes nextBji back and returns true when the getHashDirIndex value of its block sequence is
	 * greater than that of index, so the caller can revisit it later. Only one entry can be held
	 * back at a time.
	 */
	public boolean deferIfNeeded(int index, BackupJobInfo nextBji)
	{
		if (this.jobInfoIterator == null)
		{
			return false;
		}

		int metaRev = AbstractCloudFileSystem.getHashDirIndex(nextBji.getBlockSeq(), 0, false);
		int currentRev = AbstractCloudFileSystem.getHashDirIndex(index, 0, false);

		if (currentRev < metaRev)
		{
			this.jobInfoIterator.pushBack(nextBji);
			return true;
		}
		return false;
	}

	/**
	 * A block sequence whose getHashDirIndex value is -1 matches any index; otherwise both values
	 * must be equal.
	 */
	public boolean isSameRevision(int index, BackupJobInfo nextBji)
	{
		int saveRev = AbstractCloudFileSystem.getHashDirIndex(nextBji.getBlockSeq(), 0, false);

		if (saveRev == -1)
		{
			return true;
		}

		return saveRev == AbstractCloudFileSystem.getHashDirIndex(index, 0, false);
	}

	/**
	 * Cuts at the first dot, so a.tar.gz gives a. A name without a dot is returned unchanged.
	 */
	public static String stripExtension(String str)
	{
		int pos = str.indexOf(".");
		if (pos != -1)
		{
			return str.substring(0, pos);
		}
		return str;
	}
}

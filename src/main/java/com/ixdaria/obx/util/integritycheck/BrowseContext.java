// BrowseContext: one backup job folder met by IntegrityCheck's destination walk (its index entries, index/metadata files, size); written for this build, in no file (the role of 007 JobFolderHandler / 012 sharepoint BackupJobFolder, with the names 008 IntegrityCheck calls).
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupJobInfoIterator$BackupJobInfo;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.message.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

class BrowseContext
{
	/** Index files of a job folder (BackupSetIndex.isReservedName's names). */
	private static final Pattern[] indexPatterns =
	{
		IConstant.indexDbPattern, IConstant.indexB2bPattern, IConstant.dbFilePattern, IConstant.b2bFilePattern
	};

	/** Index metadata files: kept, and their folder path is the key of the index they describe. */
	private static final Pattern[] metadataPatterns =
	{
		RemoteBDB.metadataCgzPattern, RemoteBDB.metadataJsonPattern
	};

	private final List<CloudStorage> clouds = new ArrayList<CloudStorage>(1);
	protected final String folderPath;
	private final String byJob;
	protected final DefaultLogModel notifier;
	private long fileCount = 0;
	private long totalSize = 0;
	private boolean indexFileFound = false;
	/** Set by IntegrityCheck when the folder holds a file that is neither index nor metadata. */
	boolean hasUnexpectedFile = false;
	private IndexIterator indexIterator = null;
	private final Map<String, CloudStorage> indexFiles = new HashMap<String, CloudStorage>(1);
	private final Map<String, FileEntry> indexEntries = new HashMap<String, FileEntry>();
	private final Set<String> keys = new LinkedHashSet<String>();

	BrowseContext(CloudStorage cloud, String folderPath, String byJob, boolean loadIndex, RemoteBDB$Cloud remoteCloud,
		CloudBackupFileSystem backupContext, TempDatabase tempDb, DefaultLogModel notifier)
	{
		clouds.add(cloud);
		this.folderPath = folderPath;
		this.byJob = byJob;
		this.notifier = notifier;
		try
		{
			// Only a top-level walk matches the job's index against its block files.
			if (loadIndex)
			{
				indexIterator = new IndexIterator(IntegrityCheck.getBackupJobInfo(byJob, remoteCloud, backupContext, tempDb));
			}
		}
		catch (Throwable e)
		{
			notifier.fireHideInfoEvent("Failed to get backup job info, job = " + byJob + ", Reason = " + e.getMessage());
		}
	}

	/** One context per job ID; a later call for the same job only adds the destination, once. */
	static BrowseContext create(CloudStorage cloud, String folderPath, String byJob, boolean loadIndex, RemoteBDB$Cloud remoteCloud,
		CloudBackupFileSystem backupContext, TempDatabase tempDb, DefaultLogModel notifier, Map<String, BrowseContext> contexts)
	{
		BrowseContext ctx = contexts.get(byJob);
		if (ctx == null)
		{
			ctx = new BrowseContext(cloud, folderPath, byJob, loadIndex, remoteCloud, backupContext, tempDb, notifier);
			contexts.put(byJob, ctx);
		}
		else if (!ctx.clouds.contains(cloud))
		{
			ctx.clouds.add(cloud);
		}
		return ctx;
	}

	String getByJob()
	{
		return byJob;
	}

	private static boolean matchesAny(String name, Pattern[] patterns)
	{
		for (Pattern p : patterns)
		{
			if (p.matcher(name).matches())
			{
				return true;
			}
		}
		return false;
	}

	static boolean isIndexFile(String name)
	{
		return matchesAny(name, indexPatterns);
	}

	/** A job folder is expected to hold its index files and their metadata only. */
	static boolean isExpectedFile(String name)
	{
		return isIndexFile(name) || isTrackedFile(name);
	}

	static boolean isTrackedFile(String name)
	{
		return matchesAny(name, metadataPatterns);
	}

	/** The destination total less what the folder holds: its block files (addBlockSize). */
	void addBlockSize(long size)
	{
		fileCount++;
		totalSize += size;
	}

	long getTotalSize()
	{
		return totalSize;
	}

	final void markIndexFileFound()
	{
		indexFileFound = true;
	}

	/** The index metadata files of the folder, by path, with the destination holding each. */
	void addIndexMetadataFile(CloudStorage cloud, String path)
	{
		indexFiles.put(path, cloud);
	}

	final Map<String, CloudStorage> getIndexFiles()
	{
		return indexFiles;
	}

	/** An index file of the folder, under its path relative to the folder. */
	void registerIndexFile(CloudStorage cloud, String path, FileAttribute attr)
	{
		String rel = StringUtil.trimLeading(StringUtil.trimLeading(path, folderPath), "/");
		indexEntries.put(rel, new FileEntry(cloud, attr, path));
	}

	/**
	 * The key of the index a metadata file belongs to: its path without the first three elements
	 * (top, backup set, job folder) and without extension, e.g. "subindex/idx-x/index", so one
	 * index has the same key in every job folder (updateIndividualCount counts folders per key).
	 */
	void addTrackedFile(String path)
	{
		String separator = FileUtil.getFileSeparatorString(path);
		String[] elements = path.split(Pattern.quote(separator));
		StringBuilder sb = new StringBuilder();
		for (int i = 3; i < elements.length - 1; i++)
		{
			sb.append(elements[i]).append(separator);
		}
		String name = FileUtil.getName(path);
		int dot = name.indexOf('.');
		sb.append(dot != -1 ? name.substring(0, dot) : name);
		keys.add(sb.toString());
	}

	Set<String> getKeys()
	{
		return keys;
	}

	RowIterator<BackupJobInfoIterator$BackupJobInfo> getIndexIterator()
	{
		return indexIterator;
	}

	/**
	 * An index entry whose block lies in a later hash folder than the block file being matched is
	 * held back for that folder.
	 */
	boolean shouldSkipEntry(int blockSeq, BackupJobInfoIterator$BackupJobInfo entry)
	{
		if (indexIterator == null)
		{
			return false;
		}
		if (CloudFileSystem.getHashDirNumber(blockSeq, 0, false) < CloudFileSystem.getHashDirNumber(entry.getBlockSeq(), 0, false))
		{
			indexIterator.pushBack(entry);
			return true;
		}
		return false;
	}

	/** The held entry's block belongs to the hash folder just listed (no hash folder: any). */
	boolean isMissingFromDestination(int blockSeq, BackupJobInfoIterator$BackupJobInfo entry)
	{
		int entryDir = CloudFileSystem.getHashDirNumber(entry.getBlockSeq(), 0, false);
		return entryDir == -1 || entryDir == CloudFileSystem.getHashDirNumber(blockSeq, 0, false);
	}

	/**
	 * After the folder is walked: index entries no block file matched are removed from the index
	 * (counted in the result), as IntegrityCheck does for the entries it meets.
	 */
	void finish(AbstractCommandInfo jobInfo, DefaultLogModel notifier, DestinationResult result, CloudBackupFileSystem backupContext, int removedFileCount)
	{
		if (indexIterator == null)
		{
			return;
		}
		try
		{
			while (indexIterator.hasNext())
			{
				BackupJobInfoIterator$BackupJobInfo bji = indexIterator.next();
				if (BackupFile.isDir(bji.getTypeCode()) || BackupFile.isLink(bji.getTypeCode())
					|| (BackupFile.isRecord(bji.getName()) && bji.getBlockSeq() < 0) || !bji.isCompleted())
				{
					continue;
				}
				backupContext.deleteBackupFile(bji.getParentId(), bji.getName(), BackupFile.decodeBackupJob(bji.getInJob()), byJob, bji.getTypeCode());
				if ((++removedFileCount & 0x3ff) == 0)
				{
					backupContext.save();
				}
				result.setRemovedSize(result.getRemovedSize() + bji.getOriginalFileSize());
				result.setRemovedCount(result.getRemovedCount() + 1);
				notifier.fireHideInfoEvent(Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", jobInfo.getLocale(), new Object[]{
					bji.getName(), BackupFile.getType(bji.getTypeCode()), BackupFile.decodeBackupJob(bji.getInJob()), byJob}) + bji.getBlockSeq());
			}
		}
		finally
		{
			indexIterator.close();
			indexIterator = null;
		}
	}

	/** A listed file with the destination it is on. */
	static class FileEntry
	{
		final CloudStorage cloud;
		final FileAttribute attr;
		final String path;
		final long lastModified;

		FileEntry(CloudStorage cloud, FileAttribute attr, String path)
		{
			this.cloud = cloud;
			this.attr = attr;
			this.path = path;
			this.lastModified = attr.getLastModified();
		}
	}

	/** The job's index entries, able to hold one entry back (shouldSkipEntry). */
	static class IndexIterator implements RowIterator<BackupJobInfoIterator$BackupJobInfo>
	{
		private final RowIterator<BackupJobInfoIterator$BackupJobInfo> delegate;
		private BackupJobInfoIterator$BackupJobInfo held = null;

		IndexIterator(RowIterator<BackupJobInfoIterator$BackupJobInfo> delegate)
		{
			this.delegate = delegate;
		}

		@Override
		public boolean hasNext()
		{
			return held != null || delegate.hasNext();
		}

		@Override
		public BackupJobInfoIterator$BackupJobInfo next()
		{
			if (held != null)
			{
				BackupJobInfoIterator$BackupJobInfo ret = held;
				held = null;
				return ret;
			}
			return delegate.next();
		}

		void pushBack(BackupJobInfoIterator$BackupJobInfo entry)
		{
			held = entry;
		}

		@Override
		public void close()
		{
			delegate.close();
		}
	}
}

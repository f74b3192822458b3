/*
 * Tracks the files under the folder at folderPath and removes the ones no longer needed. Files are
 * registered with addEntry, trackLatestEntry keeps the newest candidate, and putCloudManager
 * records where the index metadata lives. cleanup compares the backup job time with the newest
 * file's time. If the folder is older than the job, deleteOutdatedFiles wipes it; otherwise
 * deleteRedundantFiles keeps only the files that the latest index metadata lists.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.obx.core.backup.file.BackupSetIndex;
import com.ixdaria.obx.core.backup.file.IndexMetadata;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Special folder handler for backup staging files.
 */
class CurrentFolderHandler extends JobFolderHandler
{
	/**
	 * Every file reported by addEntry. Both delete strategies walk this list, and cleanup does
	 * nothing while it is empty.
	 */
	private ArrayList<TimedCloudFileEntry> entries = new ArrayList<TimedCloudFileEntry>();
	/**
	 * Newest file offered to trackLatestEntry. It stays null until the first call, and while it is
	 * null cleanup never takes the outdated branch.
	 */
	private TimedCloudFileEntry latestEntry = null;
	/**
	 * Path of the index metadata file and the manager holding it, both set by putCloudManager.
	 * deleteRedundantFiles does no work unless both are set.
	 */
	private String latestPath = null;
	private CloudStorage<? extends FileAttribute, ?> latestManager = null;

	CurrentFolderHandler(CloudStorage<? extends FileAttribute, ?> cloudManager,
		String folderPath,
		String jobId,
		boolean isLatestJob,
		RemoteBDB$Cloud bdbCloud,
		CloudBackupFileSystem cloudBackupFileSystem,
		TemporaryTableManager tmpMgr,
		DefaultLogModel logger)
	{
		super(cloudManager, folderPath, jobId, isLatestJob, bdbCloud, cloudBackupFileSystem, tmpMgr, logger);
	}

	/**
	 * Overrides the base job ID with null, so getJobId yields no job for this folder.
	 */
	@Override
	protected String getJobId()
	{
		return null;
	}

	final void addEntry(CloudStorage<? extends FileAttribute, ?> cloudManager, String path, FileAttribute fileAttr)
	{
		entries.add(new TimedCloudFileEntry(cloudManager, fileAttr, path));
	}

	/**
	 * Replaces the base behaviour of mapping paths to managers. Only the last call is kept, and it
	 * names the metadata file that deleteRedundantFiles downloads.
	 */
	@Override
	protected void putCloudManager(CloudStorage<? extends FileAttribute, ?> cloudManager, String cloudPath)
	{
		this.latestPath = cloudPath;
		this.latestManager = cloudManager;
	}

	/**
	 * Keeps the entry whose lastModified is strictly greater than any seen so far, so on a tie the
	 * first one offered stays. Building a TimedCloudFileEntry may query the cloud for the time.
	 */
	final void trackLatestEntry(CloudStorage<? extends FileAttribute, ?> cloudManager, String path, FileAttribute fileAttr)
	{
		TimedCloudFileEntry entry = new TimedCloudFileEntry(cloudManager, fileAttr, path);
		// keep the entry with the latest last modified time
		if (latestEntry == null || entry.lastModified > latestEntry.lastModified)
		{
			latestEntry = new TimedCloudFileEntry(cloudManager, fileAttr, path);
		}
	}

	/**
	 * Chooses between the two delete strategies and returns the bytes removed.
	 */
	private long cleanup(RemoteBDB$Cloud bdbCloud)
	{
		if (entries.size() <= 0)
		{
			logger.log("No need to handle current folder since there is no remaining file.");
			return 0;
		}

		// The backup job ID is read as a time stamp in the pattern yyyy-MM-dd-HH-mm-ss and
		// compared in milliseconds.
		long backupJobTimeMills = DateUtil.parse(bdbCloud.getBackupJob(), "yyyy-MM-dd-HH-mm-ss").getTime();
		// The folder counts as outdated only when the job time exceeds the newest file's time plus
		// the skew tolerance. With a newest file at 1000 ms and a tolerance of 500 ms, a job time
		// of 1600 deletes everything, while 1400 falls through to the redundant-file check.
		if (latestEntry != null && backupJobTimeMills > latestEntry.lastModified + IntegrityCheck.TIME_SKEW_TOLERANCE)
		{
			return deleteOutdatedFiles();
		}
		else
		{
			return deleteRedundantFiles(bdbCloud);
		}
	}

	// files directly in current folder, and the subindex folder
	private long deleteOutdatedFiles()
	{
		// Writable direct children are deleted one by one, and any deeper file causes the whole
		// subindex folder to be removed.
		logger.log("Delete outdated index files from current folder.");

		long deletedSize = 0;
		// Distinct writable managers seen in the loop. Each later gets one deleteTree of the
		// subindex folder, even if all its own entries were direct children.
		HashSet<CloudStorage<? extends FileAttribute, ?>> cloudManagers = new HashSet<CloudStorage<? extends FileAttribute, ?>>();
		boolean hasSubIndex = false;
		for (TimedCloudFileEntry entry : entries)
		{
			// Entries on read-only managers are neither deleted nor added to the manager set.
			if (entry.cloudManager.isReadOnly())
			{
				continue;
			}

			// A direct child is a file whose parent path equals folderPath exactly; anything else
			// is taken to live under the subindex folder.
			if (folderPath.equals(FileUtil.getParent(entry.path)))
			{
				entry.cloudManager.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), entry.path);

				logger.log("Delete outdated files from current folder. File=" + entry.path);
				deletedSize += entry.attribute.getSize();
			}
			else
			{
				hasSubIndex = true;
			}
			cloudManagers.add(entry.cloudManager);
		}

		if (hasSubIndex)
		{
			String separator = FileUtil.getFileSeparatorString(folderPath);
			// For folderPath cur with separator / this yields cur/subindex.
			String subIndexFolderPath = folderPath + separator + "subindex";

			logger.log("Delete outdated folders from current folder. Folder=" + subIndexFolderPath);
			for (CloudStorage<? extends FileAttribute, ?> cloudManager : cloudManagers)
			{
				deletedSize += cloudManager.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null),
					subIndexFolderPath);
			}
		}
		return deletedSize;
	}

	/**
	 * Deletes every writable entry that the latest index metadata does not reference. It needs
	 * putCloudManager to have been called first, or it returns 0.
	 */
	private long deleteRedundantFiles(RemoteBDB$Cloud bdbCloud)
	{
		if (latestPath == null || latestManager == null)
		{
			logger.log("Skip deleting redundant files from current job since there is no index.metadata found.");
			return 0;
		}

		long deletedSize = 0;
		ArrayList<String> remainingPaths = new ArrayList<String>();

		String separator = latestManager.getSeparator();
		boolean isSaaSCloud = false;
		boolean isGZipped = false;
		// A metadata file named index.metadata.cgz is downloaded in SaaS and gzipped mode; any
		// other name uses neither mode.
		if (FileUtil.getName(latestPath).equals("index.metadata.cgz"))
		{
			isSaaSCloud = true;
			isGZipped = true;
		}

		try
		{
			BackupSetIndex backupSetIndex = bdbCloud.downloadIndexMetadataFile(latestManager,
				latestPath,
				isSaaSCloud,
				isGZipped,
				"");

			// The metadata file itself must survive, so it heads the keep list.
			remainingPaths.add(latestPath);

			// An empty-string key groups index files that sit directly in folderPath.
			Map<String, List<IndexMetadata>> subIndexMetas = backupSetIndex.groupBySubIndexFolder();
			for (Map.Entry<String, List<IndexMetadata>> subIndexMetaEty : subIndexMetas.entrySet())
			{
				String subIndexFolder = subIndexMetaEty.getKey();
				List<IndexMetadata> indexMetas = subIndexMetaEty.getValue();

				for (IndexMetadata indexMeta : indexMetas)
				{
					FileAttribute fileAttr = indexMeta.getIndexFileAttribute();

					// The kept name comes from buildFileName2 over the indexed attribute, not from
					// the listing, so listed files are matched against what the index recorded.
					String fileName = CloudStorage.buildFileName2(fileAttr.getName(),
						fileAttr.getSize(),
						fileAttr.getLastModified(),
						fileAttr.isGzip(),
						fileAttr.isEncrypt());
					// appended to backup job home path for each index fileName.
					StringBuilder Path = new StringBuilder();

					Path.append(folderPath).append(separator);
					// Example: folderPath cur, separator / and sub-index folder 5 give cur/5/name,
					// while an empty key gives cur/name.
					if (!"".equals(subIndexMetaEty.getKey()))
					{
						Path.append(subIndexFolder).append(separator);
					}
					Path.append(fileName);
					remainingPaths.add(Path.toString());
				}
			}

			// delete entry which is not listed in remainingPaths.
			for (TimedCloudFileEntry entry : entries)
			{
				// Matching is exact string equality, so an entry path must use the same form and
				// separator as the paths built above to be kept.
				if (remainingPaths.contains(entry.path) || entry.cloudManager.isReadOnly())
				{
					continue;
				}

				logger.log("Delete redundant files from current folder. Path=" + entry.path);
				entry.cloudManager.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), entry.path);
				deletedSize += entry.attribute.getSize();
			}
		}
		catch (Throwable th)
		{
			// Any failure, in the download or in a delete, stops the loop, and bytes already
			// deleted are still returned.
			logger.log("Failed to delete redundant files from current job. Reason=" + DebugLog2.getErrorMessage(th, true));
		}
		return deletedSize;
	}

	/**
	 * True only for data-pattern files whose parent is exactly folderPath, not files in
	 * subfolders.
	 */
	final boolean isDirectChildBackupFile(String path)
	{
		String fileName = FileUtil.getName(path);
		return (folderPath.equals(FileUtil.getParent(path)) && JobFolderHandler.isBackupDataFile(fileName));
	}

}

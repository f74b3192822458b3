package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.BackupOptions;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.TaskLogger;
import com.ixdaria.obx.core.backup.file.BackupSetIndexMetadataList;
import com.ixdaria.obx.core.backup.file.IndexMetadata;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Removes index files in a folder that are no longer needed, either every outdated file or those
 * not listed in the index metadata.
 */
class RedundantFileDeleter extends IndexFolderHandler
{
	private ArrayList<CloudFileEntry> pendingFiles = new ArrayList<>();
	private CloudFileEntry newestFile = null;
	private String indexPath = null;
	private CloudStorage<? extends FileAttribute, ?> cloudFolder = null;

	RedundantFileDeleter(CloudStorage<? extends FileAttribute, ?> cloudFolder, String currentFolder, String indexName, boolean isLocked, RemoteBDB$Cloud cloudIndex, BackupOptions options, TemporaryTableManager tableManager, TaskLogger logger)
	{
		super(cloudFolder, currentFolder, indexName, isLocked, cloudIndex, options, tableManager, logger);
	}

	final void addFile(CloudStorage<? extends FileAttribute, ?> cloudFolder, String path, FileAttribute cloudFile)
	{
		pendingFiles.add(new CloudFileEntry(cloudFolder, cloudFile, path));
	}

	@Override
	protected void setIndexLocation(CloudStorage<? extends FileAttribute, ?> cloudFolder, String indexPath)
	{
		this.indexPath = indexPath;
		this.cloudFolder = cloudFolder;
	}

	@Override
	protected String getLabel()
	{
		return null;
	}

	/**
	 * Keeps the entry with the greatest lastModified; on a tie the earlier entry is kept.
	 */
	final void updateNewestFile(CloudStorage<? extends FileAttribute, ?> cloudFolder, String path, FileAttribute cloudFile)
	{
		CloudFileEntry file = new CloudFileEntry(cloudFolder, cloudFile, path);
		if (newestFile == null || file.lastModified > newestFile.lastModified)
		{
			newestFile = new CloudFileEntry(cloudFolder, cloudFile, path);
		}
	}

	/**
	 * Returns the number of bytes deleted; returns 0 when no files were gathered.
	 */
	private long cleanFolder(RemoteBDB$Cloud cloudIndex)
	{
		if (pendingFiles.size() <= 0)
		{
			logger.fireHideInfoEvent("No need to handle current folder since there is no remaining file.");
			return 0;
		}

		// The job time is a text stamp in the form yyyy-MM-dd-HH-mm-ss.
		long currentJobTime = DateUtil.parse(cloudIndex.getJobTime(), "yyyy-MM-dd-HH-mm-ss").getTime();

		// Outdated means the job is later than the newest file by more than OUTDATED_INDEX_PERIOD;
		// with no newest file, the redundant-file path is used.
		boolean isOutdated = newestFile != null && currentJobTime > newestFile.lastModified + IntegrityCheck.OUTDATED_INDEX_PERIOD;
		return isOutdated ? deleteOutdatedFiles() : deleteRedundantFiles(cloudIndex);
	}

	private long deleteOutdatedFiles()
	{
		logger.fireHideInfoEvent("Delete outdated index files from current folder.");

		long deletedBytes = 0;
		boolean hasSubIndex = false;
		HashSet<CloudStorage> cloudFolders = new HashSet<>();

		for (CloudFileEntry cloudIndexFile : pendingFiles)
		{
			// Read-only folders are skipped, and their bytes are not counted.
			if (cloudIndexFile.folder.isReadOnly())
				continue;

			// Files directly in the current folder are deleted one by one; files deeper down are
			// handled by deleting the whole subindex folder afterwards.
			if (currentFolder.equals(FileUtil.getParent(cloudIndexFile.path)))
			{
				cloudIndexFile.folder.deleteFile(new RecycleBin.Option(RecycleBin.Option.Mode.PERMANENT, null), cloudIndexFile.path);
				logger.fireHideInfoEvent("Delete outdated files from current folder. File=" + cloudIndexFile.path);

				deletedBytes += cloudIndexFile.attribute.getSize();
			}
			else
				hasSubIndex = true;

			cloudFolders.add(cloudIndexFile.folder);
		}

		// The subindex folder is removed once for each distinct storage that held a file.
		if (hasSubIndex)
		{
			String separator = FileUtil.getFileSeparatorString(currentFolder);
			String folderName = currentFolder + separator + "subindex";

			logger.fireHideInfoEvent("Delete outdated folders from current folder. Folder=" + folderName);

			for (CloudStorage cloudFolder : cloudFolders)
				deletedBytes += cloudFolder.deleteFolder(new RecycleBin.Option(RecycleBin.Option.Mode.PERMANENT, null), folderName);
		}

		return deletedBytes;
	}

	private long deleteRedundantFiles(RemoteBDB$Cloud cloudIndex)
	{
		// Both are set by setIndexLocation; without an index metadata file nothing is known to
		// keep, so nothing is deleted.
		if (indexPath == null || cloudFolder == null)
		{
			logger.fireHideInfoEvent("Skip deleting redundant files from current job since there is no index.metadata found.");
			return 0;
		}

		long deletedBytes = 0;
		ArrayList<String> redundantPaths = new ArrayList<>();
		String separator = cloudFolder.getFileSeparator();

		boolean isGzip = false;
		boolean isEncrypt = false;

		String indexName = FileUtil.getName(indexPath);
		// Only this exact name is read as both compressed and encrypted; any other name is read as
		// plain.
		if(indexName.equals("index.metadata.cgz"))
		{
			isGzip = true;
			isEncrypt = true;
		}

		try
		{
			BackupSetIndexMetadataList indexMetadataList = cloudIndex.getIndexMetadataList(cloudFolder, indexPath, isGzip, isEncrypt, "");

			// The kept list holds the metadata file itself plus every index file it lists, built
			// as current folder, optional key subfolder, then encoded file name.
			redundantPaths.add(indexPath);
			for (Map.Entry<String, List<IndexMetadata>> entry : indexMetadataList.groupByKey().entrySet())
			{
				String path = entry.getKey();
				for (IndexMetadata indexMetadata : entry.getValue())
				{
					FileAttribute indexFile = indexMetadata.getIndexFile();
					String filename = CloudStorage.buildFileName(indexFile.getName(), indexFile.getSize(), indexFile.getLastModified(), indexFile.isGzip(), indexFile.isEncrypt());
					StringBuilder pathBuilder = new StringBuilder();
					pathBuilder.append(currentFolder).append(separator);
					// An empty key means the file sits directly in the current folder.
					if (!"".equals(entry.getKey()))
						pathBuilder.append(path).append(separator);
					pathBuilder.append(filename);
					redundantPaths.add(pathBuilder.toString());
				}
			}

			for (CloudFileEntry entry : pendingFiles)
			{
				// Paths are compared as exact strings, so the separator and the layout must match
				// how the pending paths were recorded.
				if (redundantPaths.contains(entry.path))
					continue;

				if (entry.folder.isReadOnly())
					continue;

				logger.fireHideInfoEvent("Delete redundant files from current folder. Path=" + entry.path);
				entry.folder.deleteFile(new RecycleBin.Option(RecycleBin.Option.Mode.PERMANENT, null), entry.path);

				deletedBytes += entry.attribute.getSize();
			}
		}
		catch (Throwable e)
		{
			logger.fireHideInfoEvent("Failed to delete redundant files from current job. Reason=" + DebugLog.getErrorMessage(e, true));
		}
		return deletedBytes;
	}

	/**
	 * True only for an index file name whose parent is exactly the current folder.
	 */
	final boolean isIndexInFolder(String fileName)
	{
		String name = FileUtil.getName(fileName);
		String folder = FileUtil.getParent(fileName);
		return currentFolder.equals(folder) && isIndexFileName(name);
	}
}

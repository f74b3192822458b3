// FolderScanner: the BrowseContext of a destination's top folder and its staging ("Current"/subindex) files, which are not tied to a backup job; written for this build, in no file (the role of 007 CurrentFolderHandler / 012 sharepoint FolderIndexCleaner).
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class FolderScanner extends BrowseContext
{
	/** Files of the folder that a cleanup may delete (shouldAddFile chooses them). */
	private final List<FileEntry> entries = new ArrayList<FileEntry>();
	private FileEntry latestIndex = null;
	private String latestMetadataPath = null;

	FolderScanner(CloudStorage cloud, String folderPath, String byJob, boolean browseAllSubFolder, RemoteBDB$Cloud remoteCloud,
		CloudBackupFileSystem backupContext, TempDatabase tempDb, DefaultLogModel notifier)
	{
		// The staging folder has no job index of its own to match against block files.
		super(cloud, folderPath, byJob, false, remoteCloud, backupContext, tempDb, notifier);
	}

	/** The staging folder is not tied to a backup job. */
	@Override
	String getByJob()
	{
		return null;
	}

	/** Only the last index metadata file seen is kept. */
	@Override
	void addIndexMetadataFile(CloudStorage cloud, String path)
	{
		latestMetadataPath = path;
		super.addIndexMetadataFile(cloud, path);
	}

	/** Files directly in the folder, and those of its "subindex" folder. */
	boolean shouldAddFile(String path)
	{
		if (folderPath.equals(FileUtil.getParent(path)))
		{
			return true;
		}
		String separator = FileUtil.getFileSeparatorString(folderPath);
		return path.startsWith(folderPath + separator + "subindex" + separator);
	}

	void addFile(CloudStorage cloud, String path, FileAttribute attr)
	{
		entries.add(new FileEntry(cloud, attr, path));
	}

	/** Keeps the index file with the latest last-modified time. */
	void addIndexFile(CloudStorage cloud, String path, FileAttribute attr)
	{
		FileEntry entry = new FileEntry(cloud, attr, path);
		if (latestIndex == null || entry.lastModified > latestIndex.lastModified)
		{
			latestIndex = entry;
		}
	}

	/**
	 * The size of the staging files removed as outdated: when the backup job started after the
	 * latest index file was written, the staging files (and the subindex folder) are left-overs of
	 * an earlier run and are deleted. Otherwise they belong to the latest index and are kept
	 * (nothing excluded).
	 */
	long getExcludedSize(RemoteBDB$Cloud remoteCloud)
	{
		if (entries.isEmpty())
		{
			notifier.fireHideInfoEvent("No need to handle current folder since there is no remaining file.");
			return 0;
		}
		long backupJobTime = DateUtil.parse(remoteCloud.getBackupJob(), "yyyy-MM-dd-HH-mm-ss").getTime();
		if (latestIndex == null || backupJobTime <= latestIndex.lastModified)
		{
			notifier.fireHideInfoEvent("Keep current folder files of the latest index" + (latestMetadataPath != null ? " (" + latestMetadataPath + ")" : "") + ".");
			return 0;
		}

		notifier.fireHideInfoEvent("Delete outdated index files from current folder.");
		long deletedSize = 0;
		HashSet<CloudStorage> clouds = new HashSet<CloudStorage>();
		boolean hasSubIndex = false;
		for (FileEntry entry : entries)
		{
			if (entry.cloud.isReadOnly())
			{
				continue;
			}
			if (folderPath.equals(FileUtil.getParent(entry.path)))
			{
				entry.cloud.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), entry.path);
				notifier.fireHideInfoEvent("Delete outdated files from current folder. File=" + entry.path);
				deletedSize += entry.attr.getSize();
			}
			else
			{
				hasSubIndex = true;
			}
			clouds.add(entry.cloud);
		}
		if (hasSubIndex)
		{
			String subIndexFolder = folderPath + FileUtil.getFileSeparatorString(folderPath) + "subindex";
			notifier.fireHideInfoEvent("Delete outdated folders from current folder. Folder=" + subIndexFolder);
			for (CloudStorage cloud : clouds)
			{
				deletedSize += cloud.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), subIndexFolder);
			}
		}
		return deletedSize;
	}
}

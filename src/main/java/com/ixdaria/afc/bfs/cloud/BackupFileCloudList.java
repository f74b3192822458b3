// The index entries an integrity check walks on one destination, and the ones it took out of the index, written for this build, in no file.
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * IntegrityCheck adds each index entry here (add/addFile) before it checks it and hands the list
 * to every remover; an entry that is then removed from the index is taken out with remove(bf),
 * which counts it. The counts are the index changes IntegrityCheck copies into its result:
 * every removed entry, the removed files of the current job ("Current", data area) and the
 * removed files of older jobs (retention area).
 */
public class BackupFileCloudList
{
	private final Set<BackupFile> files = new LinkedHashSet<>();

	private long removedFileCount = 0, removedFileSize = 0;
	private long removedRetentionFileCount = 0, removedRetentionFileSize = 0;
	private long removedIndexEntryCount = 0, removedIndexEntrySize = 0;

	public void add(BackupFile bf)
	{
		files.add(bf);
	}

	public void addFile(BackupFile bf)
	{
		add(bf);
	}

	/** Takes an entry removed from the index out of the list and counts it; an entry not in the list is not counted. */
	public boolean remove(BackupFile bf)
	{
		if (!files.remove(bf))
			return false;
		removedIndexEntryCount++;
		removedIndexEntrySize += bf.getFileSize();
		if (!bf.isDir())
		{
			if ("Current".equals(bf.getInBackupJob()))
			{
				removedFileCount++;
				removedFileSize += bf.getFileSize();
			}
			else
			{
				removedRetentionFileCount++;
				removedRetentionFileSize += bf.getFileSize();
			}
		}
		return true;
	}


	public long getRemovedFileCount() { return removedFileCount; }
	public long getRemovedFileSize() { return removedFileSize; }
	public long getRemovedRetentionFileCount() { return removedRetentionFileCount; }
	public long getRemovedRetentionFileSize() { return removedRetentionFileSize; }
	public long getRemovedIndexEntryCount() { return removedIndexEntryCount; }
	public long getRemovedIndexEntrySize() { return removedIndexEntrySize; }
}

// Written for this build (index merging; in no file): the merger 007 AbstractCommandInfo.runCloudTask creates and
// BackupIndexMergeCmd extends. Members are those two callers use; the work is done on the built index classes (RemoteBDB$Cloud
// sub-indexes, CloudBasic.updateFile), in this build's own sub-index form. Written beside its callers: they are not built yet.
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges the records of sub-indexes into the main index of a backup set destination. With a job list, only the records of those
 * jobs are merged; with none, the merge is skipped (BackupIndexMergeCmd merges one named sub-index whole and never skips).
 */
public class BackupIndexMerger
{
	protected final AbstractCommandInfo cmdInfo;

	protected final RemoteBDB$Cloud backupIndex;

	protected final List<String> jobs;

	protected final BackupSetEventDispatcher eventDispatcher;

	protected final boolean mergeIndex;

	/**
	 * @param jobs the backup jobs whose records are merged; empty for all records of a named sub-index
	 * @param mergeIndex true when the merged main index is kept for upload, false when the merge is for local use only
	 */
	public BackupIndexMerger(AbstractCommandInfo cmdInfo, RemoteBDB$Cloud backupIndex, List<String> jobs, BackupSetEventDispatcher eventDispatcher, boolean mergeIndex)
	{
		this.cmdInfo = cmdInfo;
		this.backupIndex = backupIndex;
		this.jobs = jobs != null ? jobs : new ArrayList<String>();
		this.eventDispatcher = eventDispatcher;
		this.mergeIndex = mergeIndex;
	}

	/** Merges every sub-index found in the index folder, unless the merge is skipped. */
	public void merge()
	{
		if (isMergeSkipped())
			return;
		backupIndex.openAllChild(false);
		List<String> keys = new ArrayList<String>(backupIndex.getAllChildList().keySet());
		for (String key : keys)
			merge(key);
	}

	/** Merges the sub-index of the key (its records of the listed jobs, or all of them without a list) into the main index. */
	public void merge(String subIndexName)
	{
		RemoteBDB$Cloud child = backupIndex.findChild(subIndexName, eventDispatcher, true, false);
		if (child == null || child == backupIndex)
			return;
		if (eventDispatcher != null)
			eventDispatcher.fireLogInfo("[BackupIndexMerger.merge] Merging sub-index " + subIndexName + " into the main index", false);
		long count = 0;
		BackupFileCursor itr = child.getCloudBasic().listFiles();
		try
		{
			while (itr.hasNext())
			{
				BackupFile bf = (BackupFile) itr.next();
				if (!jobs.isEmpty() && !jobs.contains(bf.getBackupJob()))
					continue;
				backupIndex.getCloudBasic().updateFile(bf.getInBackupJob(), bf, !isLocalOnly());
				count++;
			}
		}
		finally
		{
			itr.refresh();
		}
		if (eventDispatcher != null)
			eventDispatcher.fireLogInfo("[BackupIndexMerger.merge] Merged " + count + " records of sub-index " + subIndexName, false);
	}

	/** Merges the sub-indexes into the main index (BackupIndexMergeCmd merges its one named sub-index). */
	public void mergeSubIndices()
	{
		merge();
	}

	/** A merge for local use only is not kept for upload. */
	protected boolean isLocalOnly()
	{
		return !mergeIndex;
	}

	/** Nothing to merge without a job list. */
	protected boolean isMergeSkipped()
	{
		return jobs.isEmpty();
	}
}

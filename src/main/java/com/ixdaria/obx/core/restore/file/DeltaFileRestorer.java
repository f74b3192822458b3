package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.CoreResources;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/*
 * Determines the delta source files of the restoring files and submits a restorer
 * to the job queue for each delta source file that still has to be downloaded.
 */
public class DeltaFileRestorer implements RestoreFileConstants
{
	private RestoreContext restoreJob = null;

	private RuntimeContext jobQueue = null;

	private ArrayList<RestoreFile> restoreFiles = null;

	private FileRestorer restoreContext = null;

	private ArrayList<FileRestorer2> deltaItems = new ArrayList<FileRestorer2>();

	public DeltaFileRestorer(RestoreContext restoreJob, RuntimeContext jobQueue, FileRestorer restoreContext, ArrayList<RestoreFile> restoreFiles)
	{
		this.restoreJob = restoreJob;
		// A null queue falls back to the restore job's own queue.
		this.jobQueue = jobQueue != null ? jobQueue : this.restoreJob.jobQueue;
		this.restoreContext = restoreContext;
		this.restoreFiles = restoreFiles;
	}

	public ArrayList<DeltaFileSource> restore() throws CloudException2
	{
		ArrayList<DeltaFileSource> tmpDeltaSources = new ArrayList<DeltaFileSource>();

		if (restoreFiles.size() == 0)
		{
			return tmpDeltaSources;
		}

		// Files are sorted by backup job before delta sources are worked out, so the returned list
		// follows that order.
		Collections.sort(restoreFiles, RestoreContext.BACKUP_JOB_COMPARATOR); // re-sort the restoring files

		int size = restoreFiles.size();
		for (int i = 0; i < size; i++)
		{
			// check if restore is paused or stopped
			if (restoreJob.isInterrupted())
				throw new CloudException2(CoreResources.messages.getMessage("USER_INTERRUPTED", restoreJob.getOwner().getLocale()));

			RestoreFile f = restoreFiles.get(i);

			String backupJob = f.getBackupJob();
			// Determine delta source file
			File deltaSrc = restoreContext.getDeltaTmp(backupJob);
			File parent = deltaSrc.getParentFile();
			if (!FileUtil.exists(parent))
			{
				restoreContext.makeDirs(parent);
			}

			// Every file adds a delta source, including those skipped below, so the caller gets
			// the full list.
			tmpDeltaSources.add(new DeltaFileSource(deltaSrc, f.getActualOrgFileSizeLong()));

			boolean isQueued = false;
			// Scans the job's shared queue, not necessarily the queue passed in, for merge tasks
			// already using this delta source.
			for (Task2 t2 : restoreJob.jobQueue.getTasks())
			{
				if (t2 instanceof MergeRestoreTask)
				{
					MergeRestoreTask x = (MergeRestoreTask) t2;
					ArrayList<DeltaFileSource> v = x.getDeltaList();
					for (DeltaFileSource ds : v)
					{
						if (deltaSrc.equals(ds.getFile()))
						{
							// Store to the "merge queue"
							x.addMergedFile(deltaSrc);
							isQueued = true;

							break;
						}
					}
				}
			}

			long progressId = FileRestorer2.getActualSize(f);

			// If the delta source file already has the original file size, it has been
			// downloaded completely. In this case we don't need to download again.
			if (deltaSrc.exists())
			{
				long actual = deltaSrc.length();
				long expectedFileSize = f.getFileSize();
				long expectedDataSize = f.getDataSize();

				// Only the original file size counts as complete; expectedFileSize and
				// expectedDataSize take no part in the check.
				if (actual == f.getOriginalFileSize())
				{
					// remove itself from the restore progress manager, subtracting the file size
					restoreJob.progressManager.updateTotal(RestoreProgressManager$CTRL.REMOVE, progressId);

					continue; // Skip this file
				}
			}

			// A merge task already waits on this delta source, so downloading it again would
			// duplicate work.
			if (isQueued)
			{
				// remove itself from the restore progress manager, subtracting the file size
				restoreJob.progressManager.updateTotal(RestoreProgressManager$CTRL.REMOVE, progressId);

				continue; // Skip this file
			}
			else
			{
				String targetFile = f.getFullPath() + " (" + backupJob + ")";
				String testMsg = CoreResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", restoreJob.getOwner().getLocale(), new Object[] { restoreContext.getMessage("RESTORE_DELTA_FILE", f.getType()), targetFile });
				restoreJob.log.info(new InfoMessage(testMsg, true, false));

				FileRestorer2 r = new FileRestorer2(restoreJob, f, restoreContext, deltaSrc, null /* mRestoreThread */, testMsg, false);

				// Each delta source still needed becomes its own queued task and is kept in
				// deltaItems.
				jobQueue.submit(r, "[Restorer][Delta][" + backupJob + "] " + restoreContext.getRestorePath());

				deltaItems.add(r);
			}
		}

		return tmpDeltaSources;
	}
}

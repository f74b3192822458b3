package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.obx.core.ObxMessages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Prepares the delta files needed to restore a file and schedules the download of the missing ones.
 * 
 */
public class DeltaFileRestorer implements RestoreFileConstants
{
	private FileRestoreOption context;
	private com.ixdaria.afc.util.ReplicateScheduler scheduler;
	private ArrayList<RestoreFile> downloadList;
	private DownloadTask session;

	private ArrayList<FileRestorer> tasks = new ArrayList<FileRestorer>();

	/**
	 * Construct a new instance
	 * 
	 * @param context The restore context
	 * @param scheduler The scheduler to use
	 * @param session The current download task
	 * @param downloadList The list of Restorefile objects in the current download task, representing the data stream to be restored
	 */
	public DeltaFileRestorer(FileRestoreOption context, com.ixdaria.afc.util.ReplicateScheduler scheduler, DownloadTask session, ArrayList<RestoreFile> downloadList)
	{
		this.context = context;
		// A null scheduler falls back to the context's task queue.
		this.scheduler = scheduler == null ? this.context.taskQueue : scheduler;
		this.session = session;
		this.downloadList = downloadList;
	}

	/**
	 * Retrieves and populates the list of delta trunk files used in the current restore job
	 *
	 * @return A list of accessible delta files, to be used to restore the relevant file
	 */
	public ArrayList<com.ixdaria.afc.delta.DeltaFileSource> prepareDeltaFiles() throws RestoreInterruptedException
	{

		ArrayList<com.ixdaria.afc.delta.DeltaFileSource> deltaFiles = new ArrayList<com.ixdaria.afc.delta.DeltaFileSource>();

		if (downloadList.size() == 0)
		{
			return deltaFiles;
		}

		// Sorts the caller's list in place, ascending by original size. This also fixes the order
		// of the returned delta list.
		Collections.sort(downloadList, bySize);

		// Stopping throws an interruption instead of returning a partial list.
		for (int i = 0; i < downloadList.size(); i++)
		{
			if (context.isStopping())
			{
				throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", context.getOwner().getLocale()));

			}

			RestoreFile df = (RestoreFile)downloadList.get(i);
			String path = df.getBackupJob();
			File deltaFile = session.getDeltaFile(path);
			File deltaParent = deltaFile.getParentFile();

			// guarantee the existence of parent folder
			if (!FileUtil.exists(deltaParent))
			{
				session.createFolder(deltaParent);
			}

			// Every entry goes into the returned list, even when no download is scheduled for it.
			deltaFiles.add(new com.ixdaria.afc.delta.DeltaFileSource(deltaFile, df.getActualOrgFileSizeLong()));
			boolean newTask = true;
			// If a queued merge already lists this delta file, the file is marked shared so that
			// merge's cleanup keeps it, and no second download is scheduled.
			for (com.ixdaria.afc.util.WorkerJob other : context.taskQueue.getJobs())
			{
				if (other instanceof DeltaMergeTask)
				{
					DeltaMergeTask deltaMergeTask = (DeltaMergeTask)other;
					for (com.ixdaria.afc.delta.DeltaFileSource otherDf : deltaMergeTask.getDeltaFiles())
					{
						if (deltaFile.equals(otherDf.getFile()))
						{
							deltaMergeTask.addMergedFile(deltaFile);
							newTask = false;
							break;
						}
					}
				}
			}

			long progressSize = FileRestorer.getActualSize(df);

			// A delta file already on disk at its original size needs no download, and its size is
			// removed from the progress total.
			if (deltaFile.exists())
			{
				long localSize = deltaFile.length();
				long manifestSize = df.getFileSize();
				long dataSize = df.getDataSize();

				if (localSize == df.getOriginalFileSize())
				{
					context.progressManager.updateTotal(RestoreProgressManager$CTRL.REMOVE, progressSize);
					continue;
				}
			}
			if (!newTask)
			{
				context.progressManager.updateTotal(RestoreProgressManager$CTRL.REMOVE, progressSize);
			}
			else
			{
				String action = session.getMessage("RESTORE_DELTA_FILE", df.getType());
				String message = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", context.getOwner().getLocale(), new Object[] { action, df.getFullPath() + " (" + df.getBackupJob() + ")" });
				context.restoreEvent.logInfo(new LogMessage(message, true, false));

				String actionMsg = message;
				FileRestorer job = new FileRestorer(context, df, session, deltaFile, null, actionMsg, false);
				scheduler.schedule(job, "[Restorer][Delta][" + path + "] " + session.getDescription());

				tasks.add(job);

			}
		}

		return deltaFiles;
	}

}

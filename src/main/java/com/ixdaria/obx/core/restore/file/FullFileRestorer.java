package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.CoreResources;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;

import java.io.File;
import java.util.Date;

public class FullFileRestorer implements RestoreFileConstants
{
	private final RestoreContext restoreJob;

	private RuntimeContext jobQueue = null;

	private RestoreFile mRestoreFile = null;

	private FileRestorer restoreContext = null;

	private File mTargetFile = null;

	private File mAlternate = null;

	private boolean mEnableMessageThread = false;

	private FileRestorer2 currentItem = null;

	public FullFileRestorer(RestoreContext restoreJob, RuntimeContext jobQueue, FileRestorer restoreContext, RestoreFile f, File target, File alt, boolean enableMessageThread)
	{
		this.restoreJob = restoreJob;
		this.jobQueue = jobQueue != null ? jobQueue : this.restoreJob.jobQueue;
		this.restoreContext = restoreContext;
		mRestoreFile = f;
		mTargetFile = target;
		mAlternate = alt;
		mEnableMessageThread = enableMessageThread;
	}

	public void restore()
	{
		// A null target skips directory creation and the already-restored check.
		if (mTargetFile != null)
		{
			File parent = mTargetFile.getParentFile();

			if (!FileUtil.exists(parent))
			{
				restoreContext.makeDirs(parent);
			}
		}

		Date lastModify = restoreContext.getDownloadFileSet().getLastModified();

		// Search for it in job queue and its link
		boolean isSubmitted = false;

		// For a full file backup, check if it is in the queue of full backup in merge
		for (Task2 t2 : restoreJob.jobQueue.getTasks())
		{
			if (t2 instanceof MergeRestoreTask)
			{
				MergeRestoreTask x = (MergeRestoreTask) t2;
				// getFullFile() must not be null for any merge task in the queue, or this line
				// throws.
				if (x.getFullFile().equals(mTargetFile))
				{
					// With an alternate location the merge task moves the file there and keeps the
					// cloud file's time rather than queueing the target again.
					if (mAlternate != null)
					{
						x.setTargetFile(mAlternate);
						// Since we are moving the file to an alternate location, a.k.a.
						// it is not the latest file we set the last modify of the new file
						// to be the same of the cloud file
						x.setLastModifiedTime(lastModify.getTime());
					}
					else
					{
						x.addMergedFile(mTargetFile);
					}

					// Every matching merge task is updated; the loop does not stop at the first
					// match.
					isSubmitted = true;
				}
			}
		}

		// Check the size and last modified time of the target file. If they are the same then
		// it means that the target file has been restored already. In this case we don't need
		// to restore again.
		long progressId = FileRestorer2.getActualSize(mRestoreFile);
		// Restored already only when both length and last-modified time match the backup; a size
		// match alone is not enough.
		if (mTargetFile != null && mTargetFile.exists() && mTargetFile.length() == progressId && mTargetFile.lastModified() == mRestoreFile.getLongLastModified())
		{
			// remove itself from the restore progress manager, subtracting the file size
			restoreJob.progressManager.updateTotal(RestoreProgressManager$CTRL.REMOVE, progressId);
			return;
		}
		else if (isSubmitted)
		{
			// The file has been put in the merge queue, so remove itself
			// from the restore progress manager, subtracting the file size from
			// total restore progress
			restoreJob.progressManager.updateTotal(RestoreProgressManager$CTRL.REMOVE, progressId);
			return;
		}
		else if (restoreContext.isQuiet() || !mEnableMessageThread)
		{
			String testMsg = CoreResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", restoreJob.getOwner().getLocale(), new Object[] { CoreResources.messages.getMessage("BS_RESTORE_FILE", restoreJob.getOwner().getLocale()) });

			// No need to run the message thread, only restoring file.
			currentItem = restoreContext.createFileRestorer(mRestoreFile, mTargetFile, mAlternate, testMsg, false);
		}
		else
		{
			String backupJob = mRestoreFile.getBackupJob();
			String targetFile = mRestoreFile.getFullPath() + " (" + backupJob + ")";

			String testMsg = CoreResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", restoreJob.getOwner().getLocale(), new Object[] { restoreContext.getMessage("RESTORE_FULL_FILE", ""), targetFile });
			restoreJob.log.info(new InfoMessage(testMsg, true, false));

			// Treat this to be a full backup, download the restore files itself
			currentItem = restoreContext.createFileRestorer(mRestoreFile, mTargetFile, mAlternate, testMsg, true);
		}

		// Reached only when the file is neither restored already nor picked up by a merge task.
		jobQueue.submit(currentItem, "[Restorer][Full] " + restoreContext.getRestorePath());
	}
}

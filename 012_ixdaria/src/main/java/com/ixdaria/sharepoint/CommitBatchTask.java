package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ManagedTask;
import com.dropbox.core.v2.files.UploadSessionFinishArg;

import java.util.ArrayList;

class CommitBatchTask implements ManagedTask
{
	/**
	 * Constructor
	 *
	 * @param dropboxManager the dropbox manager
	 * @param commitEntries list of UploadSessionFinishArg to commit
	 */
	CommitBatchTask(DropboxManager dropboxManager, ArrayList commitEntries)
	{
		manager = dropboxManager;
		commits = commitEntries;

		operationName =
			"DropboxManager.commitUploadBatch";
		logPrefix =
			"[DropboxManager.commitUploadBatch] ";
		cancelled = false;
	}

	/**
	 * Cancels execution.
	 */
	@Override
	public void cancel()
	{
		cancelled = true;
	}

	/**
	 * Executes this task.
	 */
	@Override
	public void run()
	{
		try
		{
			// The job reads this task's commits list and cancelled flag directly, and may shrink
			// the list.
			DropboxExceptionWrapper task = new CommitBatchJob(this);
			
			// Run through the scheduler when one is set
			if (manager.taskScheduler != null)
			{
				manager.taskScheduler.execute(operationName, task);
			}
			else
			{
				task.call();
			}
		}
		catch (Throwable t)
		{
			StringBuilder message = new StringBuilder(logPrefix);
			message.append("Failed to commit upload session, Reason=").append(t);
			message.append(". Affected files: ");
			// Lists every path still in commits. After a too-many-writes failure the job has
			// narrowed this list to the retried entries only.
			for(int i=0; i < commits.size(); i++)
			{
				UploadSessionFinishArg commit = (UploadSessionFinishArg)commits.get(i);
				message.append("[").append(i).append("]=");
				message.append(commit.getCommit().getPath()).append(" ");
			}
			
			manager.logger.error(message.toString());
		}
	}

	/**
	 * Logger operation name
	 */
	final String operationName;

	/**
	 * Message prefix.
	 */
	final String logPrefix;

	/** Indicate whether the job is cancelled */
	volatile boolean cancelled;


	/**
	 * The manager object (Dropbox)
	 */
	final DropboxManager manager;

	/**
	 * the list of commits to process
	 */
	final ArrayList commits;

}

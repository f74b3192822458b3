/*
 * Runs on its own thread, moving queued sub-commands from the owning task into its task pool. It
 * then waits for that pool and signals the end through the owner's workerFinished flag.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.CloudSubCmdException;

class FileBackupWorker implements Runnable
{
	final Office365BackupTask oOwner;

	FileBackupWorker(Office365BackupTask owner)
	{
		this.oOwner = owner;
	}

	@Override
	public void run()
	{
		// Loops until the task is aborted, or until listing has completed and nothing is pending.
		// A queue that is not ready, or an empty poll, waits 2 seconds and retries.
		// CloudSubCmdException is dropped silently; any other exception is logged and the loop
		// goes on.
		while (!this.oOwner.isAborted() && (!oOwner.listingCompleted || this.oOwner.subCmdQueue.hasPending(this.oOwner)))
		{
			try
			{
				if (!oOwner.subCmdQueue.isReady(this.oOwner))
				{
					Thread.sleep(2000L);
					continue;
				}
				SharedBlockSubCmd remoteSubCmd = this.oOwner.subCmdQueue.poll(this.oOwner);
				if (remoteSubCmd == null)
				{
					Thread.sleep(2000L);
					continue;
				}
				this.oOwner.taskPool.submit(remoteSubCmd, "");
			}
			catch (CloudSubCmdException e)
			{
			}
			catch (Exception e)
			{
				this.oOwner.backupEvent.fireLogErrorEvent(DebugLog.formatException(e, BackupSetCmd.debugEnabled));
			}
		}
		try
		{
			// An interrupt ends the wait early, but workerFinished is still set afterwards.
			this.oOwner.taskPool.awaitTasks(this.oOwner);
		}
		catch (InterruptedException e)
		{
		}

		this.oOwner.workerFinished = true;
	}
}

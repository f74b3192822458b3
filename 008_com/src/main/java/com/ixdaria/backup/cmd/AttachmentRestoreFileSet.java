/*
 * Restores only the attachments of mailbox items into the restore location. Writers are refused
 * once finish has marked the file set as stopped, and file creation is handed to EFClosure2 with
 * this file set.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.util.List;

public abstract class AttachmentRestoreFileSet extends RestoreFileSetBase
{
	private List<String> filterPaths;
	private int retryCount = 0;

	public AttachmentRestoreFileSet(RestoreContext context, List<String> filterPaths)
	{
		super(context);
		this.filterPaths = filterPaths;
	}

	@Override
	public void finish()
	{
		synchronized (lock)
		{
			// createWriter checks this flag under the same lock, so no writer is created after
			// this point.
			stopped = true;
		}
	}

	private RawAttachmentWriter createWriter(BackupFile backupFile)
	{
		synchronized (lock)
		{
			// make sure restore has not been stopped
			if (stopped)
			{
				return null;
			}

			// Attachments go straight into the restore location folder, filtered by filterPaths.
			// findAvailableFile picks each output name, and status, warnings and failures go to
			// the info, warning and error logs.
			return new RawAttachmentWriter(new File(fileSet.getRestoreLocation().getPath()), filterPaths, fileSet.getUserSettings().getLocale())
			{
				@Override
				protected File resolveOutputFile(File file)
				{
					return findAvailableFile(file);
				}

				@Override
				protected void reportStatus(String message)
				{
					logInfo(message);
				}

				@Override
				protected void reportError(String message)
				{
					logWarning(message);
				}

				@Override
				protected void reportFailure(String message, Throwable e)
				{
					logError(message, e);
				}
			};
		}
	}

	@Override
	public FileRestorer createFile(RestoreFile restoreFile)
	{
		return new EFClosure2(this).createFileRestorer(fileSet, restoreFile);
	}
}

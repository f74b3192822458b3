package com.ixdaria.cbs;

import java.io.File;

/**
 * Base class for the backup set IPC threads.
 */
public abstract class AbstractBackupSetIpc extends DiagnosticIpcThread
{
	private static final String BACKUP_SET_PATH = "ipc" + File.separator + "BackupSet";

	@Override
	protected abstract String getRunningFileName();

	@Override
	protected abstract String getStopFileName();

	/**
	 * Backup set IPC reports no result; subclasses inherit this no-op unless they override it.
	 */
	@Override
	protected void onStopped()
	{
		// do nothing
	}
}

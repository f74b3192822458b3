package com.ixdaria.sharepoint;

import java.io.File;

/**
 * A DiagnosticIpcThread whose subclasses supply the running and stop file names.
 */
public abstract class BackupSetIpcThread extends DiagnosticIpcThread
{
	private static final String IPC_BACKUP_SET_PATH = "ipc" + File.separator + "BackupSet";

	@Override
	protected abstract String getRunningFileName();

	@Override
	protected abstract String getStopFileName();
	
	/**
	 * Replaces the parent's stop reporting with nothing, so stops are never passed to the logger.
	 */
	@Override
	protected void onStopped() 
	{ }
}

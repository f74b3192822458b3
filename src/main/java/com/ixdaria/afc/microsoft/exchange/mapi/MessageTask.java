/*
 * Retryable MAPI task that loads mail properties for one BackupFile. execute hands the file and
 * this task to loadMailPropertiesInternal, returns null, and lets a MapiException reach
 * MapiCallable.call.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.bfs.BackupFile;

class MessageTask extends MapiCallable
{
	final BackupFile task;
	final MAPIExMessageBackupManager backupManager;

	MessageTask(MAPIExMessageBackupManager backupManager, BackupFile task)
	{
		this.backupManager = backupManager;
		this.task = task;
	}

	public Void run() throws MapiException
	{
		this.backupManager.loadMailPropertiesInternal(this.task, MessageTask.this);
		return null;
	}

	@Override
	public Object execute() throws MapiException
	{
		return run();
	}

}

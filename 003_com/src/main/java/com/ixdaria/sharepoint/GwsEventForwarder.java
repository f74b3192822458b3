/*
 * Relays events from a running job to its BackupFileCmd: count changes go into backupStatistics,
 * and each log level goes to the matching statusLogger method. Every log level is skipped while
 * the command has no statusLogger, but count changes are always applied.
 */
package com.ixdaria.sharepoint;

class GwsEventForwarder extends EventAdapterBase
{
	final BackupFileCmd backupCmd;

	GwsEventForwarder(BackupFileCmd backupCmd)
	{
		this.backupCmd = backupCmd;
	}

	@Override
	public void onCountChanged(AppEvent event)
	{
		// Expects an Integer payload holding the new count.
		Integer count = (Integer) event.getPayload();
		this.backupCmd.backupStatistics.setCount(count.intValue());
	}

	@Override
	public void onStarted(AppEvent event)
	{
		if (this.backupCmd.statusLogger != null)
			this.backupCmd.statusLogger.logStarted(event);
	}

	@Override
	public void onCompleted(AppEvent event)
	{
		if (this.backupCmd.statusLogger != null)
			this.backupCmd.statusLogger.logCompleted(event);
	}

	@Override
	public void onInfo(AppEvent event)
	{
		if (this.backupCmd.statusLogger != null)
			this.backupCmd.statusLogger.logInfo(event);
	}

	@Override
	public void onWarning(AppEvent event)
	{
		if (this.backupCmd.statusLogger != null)
			this.backupCmd.statusLogger.logWarning(event);
	}

	@Override
	public void onError(AppEvent event)
	{
		if (this.backupCmd.statusLogger != null)
			this.backupCmd.statusLogger.logError(event);
	}

	@Override
	public void onDebug(AppEvent event)
	{
		if (this.backupCmd.statusLogger != null)
			this.backupCmd.statusLogger.logDebug(event);
	}

	@Override
	public void onTrace(AppEvent event)
	{
		if (this.backupCmd.statusLogger != null)
			this.backupCmd.statusLogger.logTrace(event);
	}
}

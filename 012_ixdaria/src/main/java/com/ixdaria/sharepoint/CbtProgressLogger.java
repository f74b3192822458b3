/*
 * Adapts backup logging to the progress-logger interface: the level is 3 with logging and debug
 * on, 1 with logging only and 0 otherwise, and each line goes to the backup log as info.
 */
package com.ixdaria.sharepoint;

/**
 * Progress logger that writes to the backup log
 */
final class CbtProgressLogger extends AbstractProgressLogger
{
	final StorageClient client;

	final BackupTimestamp log;

	CbtProgressLogger(StorageClient client, BackupTimestamp log)
	{
		this.client = client;
		this.log = log;
	}

	@Override
	public int getLogLevel()
	{
		if (client.isLoggingEnabled())
			return (client.isDebugEnabled()) ? 3 : 1;

		return 0;
	}

	@Override
	public void logLine(String s)
	{
		log.logInfo(s);
	}
}

/*
 * Records VSS events for an MssqlVssBackupCmd while it truncates transaction logs. Connected,
 * disconnected and failed events are each logged at info, warning or error level and added to the
 * command's backupLogger as a LogEntry with empty detail and code -1. Unlike BackupEventLogger, it
 * does not override completed or cancelled.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VssEventAdapter;
import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.LogEntry;

class VssWriterLogger extends VssEventAdapter
{
	private String indent = "   ", deepIndent = "      ";
	
	final MssqlVssBackupCmd handler;
	
	
	VssWriterLogger(MssqlVssBackupCmd h)
	{
		handler = h;
	}
	
	@Override
	public void connected(BackupEvent event)
	{
		handler.logInfo(event.toString());
		LogEntry logEntry = new LogEntry();
		logEntry.message = event.toString();
		logEntry.detail = "";
		logEntry.code = -1;
		
		handler.backupLogger.addEntry(logEntry);
	}

	@Override
	public void disconnected(BackupEvent event)
	{
		handler.logWarning(event.toString());

		LogEntry logEntry = new LogEntry();
		logEntry.message = event.toString();
		logEntry.detail = "";
		logEntry.code = -1;
		
		handler.backupLogger.addEntry(logEntry);
	}

	@Override
	public void failed(BackupEvent event)
	{
		handler.logError(event.toString());

		LogEntry logEntry = new LogEntry();
		logEntry.message = event.toString();
		logEntry.detail = "";
		logEntry.code = -1;
		
		handler.backupLogger.addEntry(logEntry);
	}
}

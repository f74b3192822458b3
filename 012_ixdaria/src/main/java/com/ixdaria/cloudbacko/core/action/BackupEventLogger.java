/*
 * Records VSS backup events for an MssqlVssBackupCmd. Each handled event is written twice: once to
 * the command's log at a level that fits the event (info, warning or error), and once as a
 * LogEntry with code -1 added to the command's backupLogger. The command attaches a new instance
 * only for the length of a VSS phase and removes it in a finally block. Events other than the five
 * overridden here are handled as VssEventAdapter handles them.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VssEventAdapter;
import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.GeneralMessages;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.MssqlMessages;

class BackupEventLogger extends VssEventAdapter
{
	private String indent = "   ", deepIndent = "      ";
	
	final MssqlVssBackupCmd handler;
	
	
	BackupEventLogger(MssqlVssBackupCmd h)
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
	
	@Override
	public void completed(BackupEvent event)
	{
		// The label is the start-backup text wrapped by the general symbol format. The log line
		// puts it before the quoted event text, with the deeper indent in front.
		String m = MssqlMessages.bundle.getMessage("BS_MSSQL_START_BACKUP_DATABASE");
		String msg = GeneralMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", m);

		String v = event.toString();
		String finalMsg = deepIndent + GeneralMessages.bundle.getMessage("BS_GENERAL_MSG", msg, "\"" + v + "\"");
		handler.logInfo(finalMsg);

		LogEntry logEntry = new LogEntry();
		// The LogEntry keeps the label and the unquoted event text apart, in message and detail,
		// instead of using the joined log line.
		logEntry.message = msg;
		logEntry.detail = v;
		logEntry.code = -1;
		
		handler.backupLogger.addEntry(logEntry);
	}
	
	@Override
	public void cancelled(BackupEvent event)
	{
		// A cancelled event logs only the end-backup text; the event itself is not included in the
		// message.
		String msg = MssqlMessages.bundle.getMessage("BS_MSSQL_END_BACKUP_DATABASE");
		String finalMsg = deepIndent + msg;
		handler.logInfo(finalMsg);

		LogEntry logEntry = new LogEntry();
		logEntry.message = msg;
		logEntry.detail = "";
		logEntry.code = -1;
		
		handler.backupLogger.addEntry(logEntry);
	}
}

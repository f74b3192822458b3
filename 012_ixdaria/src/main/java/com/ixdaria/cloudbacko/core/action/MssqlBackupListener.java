/*
 * Turns VSS database events into log entries on the owning MSSQL command's context. Connected,
 * disconnected and failed events log the event text. Completed logs the start-backup message with
 * the event text as detail, and cancelled logs the end-backup message. Every entry uses code -1.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VSSDatabaseListenerAdapter;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;

class MssqlBackupListener extends VSSDatabaseListenerAdapter
{
	/**
	 * Command whose context receives every log entry.
	 */
	final MssqlBackupCmd owner;
	
	private String indent = "   ";
	private String deepIndent = "      ";
	
	MssqlBackupListener(MssqlBackupCmd downer)
	{
		super();
		owner = downer;
	}
	
	@Override
	public void connected(BackupEvent e)
	{
		LogEntry entry = new LogEntry();
		entry.message = e.toString();
		entry.detail = "";
		entry.code = -1;
		owner.context.addLogEntry(entry);
	}


	@Override
	public void disconnected(BackupEvent e)
	{
		LogEntry entry = new LogEntry();
		entry.message = e.toString();
		entry.detail = "";
		entry.code = -1;
		owner.context.addLogEntry(entry);
	}


	@Override
	public void failed(BackupEvent e)
	{
		LogEntry entry = new LogEntry();
		entry.message = e.toString();
		entry.detail = "";
		entry.code = -1;
		owner.context.addLogEntry(entry);
	}
	
	@Override
	public void completed(BackupEvent e)
	{
		String proceedMsg = Messages2.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
                			Messages.bundle.getMessage("BS_MSSQL_START_BACKUP_DATABASE"));
		// The event text is taken as the database name and stored as the entry's detail, not its
		// message.
		String databaseName = e.toString();
		String beginMsg = deepIndent + Messages2.bundle.getMessage("BS_GENERAL_MSG", proceedMsg, "\"" + databaseName + "\"");
		LogEntry entry = new LogEntry();
		entry.message = proceedMsg;
		entry.detail = databaseName;
		entry.code = -1;
		owner.context.addLogEntry(entry);             
	}
	
	
	@Override
	public void cancelled(BackupEvent e)
	{
		// The end-of-backup text is logged without detail.
		String endText = Messages.bundle.getMessage("BS_MSSQL_END_BACKUP_DATABASE");
		String endMsg = deepIndent + endText;
		LogEntry entry = new LogEntry();
		entry.message = endText;
		entry.detail = "";
		entry.code = -1;
		owner.context.addLogEntry(entry);             
	}
}

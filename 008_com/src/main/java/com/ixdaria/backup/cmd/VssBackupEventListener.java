/*
 * Passes the VSS helper's messages during a SQL Server backup on to the owning MssqlVssBackupCmd.
 * Every callback here writes one line to the command's log and fires a backup LogEvent with code
 * -1. Info, warning and error pass their text through unchanged at their own level. Start
 * callbacks build a localized title and keep the helper's text as the event detail, while end
 * callbacks ignore the incoming text and use a fixed message.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEventAdapter;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ObxResources;

/**
 * Forwards VSS database log messages during backup to the backup command's log
 * and backup log events.
 */
class VssBackupEventListener extends VSSDatabaseEventAdapter
{
	/**
	 * Indentation goes only into the command log line, never into the fired event: three spaces
	 * for the start and end of the whole backup, six for database, log and final-end lines.
	 */
	private String shallowIndent = "   ";
	private String deepIndent = "      ";
    
    final MssqlVssBackupCmd owner;
    
    VssBackupEventListener(MssqlVssBackupCmd paramMssqlVSSBackupCmd)
    {
        this.owner = paramMssqlVSSBackupCmd;
    }
    
	@Override
	public void logInfo(LogMessage2 message)
	{
		owner.logInfo(message.toString());
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = message.toString();
		logEvent.detail = "";
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);
	}
	
	@Override
	public void logWarning(LogMessage2 message)
	{
		owner.logWarning(message.toString());
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = message.toString();
		logEvent.detail = "";
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);		
	}
	
	@Override
	public void logError(LogMessage2 message)
	{
		owner.logError(message.toString());
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = message.toString();
		logEvent.detail = "";
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);		
	}	

	@Override
	public void logStartBackup(LogMessage2 message)
	{
		// BS_GENERAL_MSG_WITH_SYMBOL wraps the title. The log line joins indent, title and text
		// through BS_GENERAL_MSG, while the event keeps the title and the text in separate fields.
		String appName = ObxResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.messages.getMessage("BS_MSSQL_START_BACKUP"));
		String startMsg = message.toString();
		startMsg = shallowIndent + ObxResources.messages.getMessage("BS_GENERAL_MSG", appName, startMsg);
		owner.logInfo(startMsg);

		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = appName;
		logEvent.detail = message.toString();
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);
	}
	
	@Override
	public void logEndBackup(LogMessage2 message)
	{
		// The incoming message is not used; the end line comes from a fixed key.
		String msg = ObcRes.messages.getMessage("BS_MSSQL_END_BACKUP");
		String indentedMsg = shallowIndent + msg;
		owner.logInfo(indentedMsg);
		
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = msg;
		logEvent.detail = "";
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);		
	}

	@Override
	public void logStartDatabase(LogMessage2 message)
	{
		String appName = ObxResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.messages.getMessage("BS_MSSQL_START_BACKUP_DATABASE"));
		
		String dbName = message.toString();
		// The database name is quoted in the log line but passed unquoted as the event detail.
		dbName = deepIndent + ObxResources.messages.getMessage("BS_GENERAL_MSG", appName, "\"" + dbName + "\"");
		owner.logInfo(dbName);
		
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = appName;
		logEvent.detail = message.toString();
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);
	}	
	
	@Override
	public void logEndDatabase(LogMessage2 message)
	{
		String msg = ObcRes.messages.getMessage("BS_MSSQL_END_BACKUP_DATABASE");
		String indentedMsg = deepIndent + msg;
		owner.logInfo(indentedMsg);
		
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = msg;
		logEvent.detail = "";
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);		
	}

	@Override
	public void logStartLog(LogMessage2 message)
	{
		// Uses the same layout as logStartBackup, but at database depth and without quotes.
		String appName = ObxResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.messages.getMessage("BS_MSSQL_START_BACKUP_LOG"));
		String startMsg = message.toString();
		startMsg = deepIndent + ObxResources.messages.getMessage("BS_GENERAL_MSG", appName, startMsg);
		owner.logInfo(startMsg);
		
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = appName;
		logEvent.detail = message.toString();
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);
	}	
	
	@Override
	public void logEnd(LogMessage2 message)
	{
		// The generic end message is logged at the deeper indent.
		String msg = ObcRes.messages.getMessage("BS_END");
		String indentedMsg = deepIndent + msg;
		owner.logInfo(indentedMsg);
		
		// fire the backup log event
		LogEvent logEvent = new LogEvent();
		logEvent.message = msg;
		logEvent.detail = "";
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);	
	}
}

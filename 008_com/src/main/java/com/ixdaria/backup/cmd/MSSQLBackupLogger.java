/*
 * Turns MS SQL backup listener callbacks into LogEvents fired through the owner's event. The
 * message, debug and warning callbacks forward the callback text as the event message. The start
 * and end callbacks send a localized heading as the message: start events carry the callback text
 * as detail, and end events carry an empty detail. Every event uses code -1.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.vssdatabase.BackupEventListener;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ObxResources;

class MSSQLBackupLogger extends BackupEventListener
{
	final MSSQLBackupCmd owner;

	private String indent = "   ";
	private String subIndent = "      ";
	
	MSSQLBackupLogger(MSSQLBackupCmd owner)
	{
		this.owner = owner;
	}
		
	@Override
	public void onMessage(LogMessage2 m) 
	{
		LogEvent bbe = new LogEvent();
		bbe.message = m.toString();
		bbe.detail = "";
		bbe.code = -1;
		owner.event.fireLogBackupEvent(bbe);
	}
	
	@Override
	public void onDebug(LogMessage2 m) 
	{
		LogEvent bbe = new LogEvent();
		bbe.message = m.toString();
		bbe.detail = "";
		bbe.code = -1;
		// Debug output is forwarded exactly like onMessage, with no separate level.
		owner.event.fireLogBackupEvent(bbe);
	}
	
	@Override
	public void onWarning(LogMessage2 m) 
	{
		LogEvent bbe = new LogEvent();
		bbe.message = m.toString();
		bbe.detail = "";
		bbe.code = -1;
		// Warnings are also forwarded as plain backup log events, like onMessage.
		owner.event.fireLogBackupEvent(bbe);
	}

	@Override
	public void onStartBackup(LogMessage2 m) 
	{
		// The start heading is wrapped with BS_GENERAL_MSG_WITH_SYMBOL; the event carries that
		// heading as message and the callback text as detail.
		String msg1a = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_MSSQL_START_BACKUP"));
		String msg1b = m.toString();
		String msg1c = ObxResources.resources.getMessage("BS_GENERAL_MSG", msg1a, msg1b);
		String message = indent + msg1c;

		LogEvent bbe = new LogEvent();
		bbe.message = msg1a;
		bbe.detail = msg1b;
		bbe.code = -1;
		owner.event.fireLogBackupEvent(bbe);
	}

	@Override
	public void onEndBackup(LogMessage2 m) 
	{
		// The end-of-backup heading is sent with an empty detail.
		String msg2a = ObcRes.resources.getMessage("BS_MSSQL_END_BACKUP");
		String msg2b = "";
		String message = indent + msg2a;
		
		LogEvent bbe = new LogEvent();
		bbe.message = msg2a;
		bbe.detail = msg2b;
		bbe.code = -1;
		owner.event.fireLogBackupEvent(bbe);
	}

	@Override
	public void onStartDatabase(LogMessage2 m) 
	{
		// Database start uses its own heading, with the database text from the callback as detail.
		String msg3a = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_MSSQL_START_BACKUP_DATABASE"));
		String msg3b = m.toString();
		String msg3c = ObxResources.resources.getMessage("BS_GENERAL_MSG", msg3a, "\"" + msg3b + "\"");
		String message = subIndent + msg3c;
		
		LogEvent bbe = new LogEvent();
		bbe.message = msg3a;
		bbe.detail = msg3b;
		bbe.code = -1;
		owner.event.fireLogBackupEvent(bbe);
	}

	@Override
	public void onEndDatabase(LogMessage2 m) 
	{
		String msg4a = ObcRes.resources.getMessage("BS_MSSQL_END_BACKUP_DATABASE");
		String msg4b = "";
		String message = subIndent + msg4a;
		
		LogEvent bbe = new LogEvent();
		bbe.message = msg4a;
		bbe.detail = msg4b;
		bbe.code = -1;
		owner.event.fireLogBackupEvent(bbe);
	}

	@Override
	public void onStartLog(LogMessage2 m) 
	{
		String msg5a = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_MSSQL_START_BACKUP_LOG"));
		String msg5b = m.toString();
		String msg5c = ObxResources.resources.getMessage("BS_GENERAL_MSG", msg5a, msg5b);
		String message = subIndent + msg5c;
		
		LogEvent bbe = new LogEvent();
		bbe.message = msg5a;
		bbe.detail = msg5b;
		bbe.code = -1;
		owner.event.fireLogBackupEvent(bbe);
	}

	@Override
	public void onEndLog(LogMessage2 m) 
	{
		// The end of a log backup uses the generic BS_END text, with an empty detail.
		String msg6a = ObcRes.resources.getMessage("BS_END");
		String msg6b = "";
		String message = subIndent + msg6a;
		
		LogEvent bbe = new LogEvent();
		bbe.message = msg6a;
		bbe.detail = msg6b;
		bbe.code = -1;
		owner.event.fireLogBackupEvent(bbe);
	}
}

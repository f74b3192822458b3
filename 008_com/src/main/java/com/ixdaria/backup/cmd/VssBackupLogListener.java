/*
 * Forwards only info, warning and error callbacks from the VSS helper to the owning
 * MssqlVssBackupCmd at the matching log level. Each is also fired as a backup LogEvent with the
 * raw text, empty detail and code -1, and any other callback keeps the adapter's behaviour.
 * releaseVss attaches this listener while it releases instances.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEventAdapter;

class VssBackupLogListener extends VSSDatabaseEventAdapter
{
	private String shallowIndent = "   ";
	private String deepIndent = "      ";

	final MssqlVssBackupCmd owner;

	VssBackupLogListener(MssqlVssBackupCmd paramMssqlVSSBackupCmd)
	{
		owner = paramMssqlVSSBackupCmd;
	}

	@Override
	public void logInfo(LogMessage2 message)
	{
		owner.logInfo(message.toString());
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
		LogEvent logEvent = new LogEvent();
		logEvent.message = message.toString();
		logEvent.detail = "";
		logEvent.code = -1;
		owner.backupSetEvent.fireLogBackupEvent(logEvent);
	}
}

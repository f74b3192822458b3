/*
 * Turns restore start, end and target callbacks into log lines for a PostgreSqlDumpBackup. Each
 * callback quotes the message text, wraps it in a localized label, writes the result to the
 * backup's eventSink as info, and fires a progress event with -1. The listener holds the backup
 * only to reach that eventSink, which must therefore be set before any callback runs.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vssdatabase.RestoreEventAdapter;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.obx.core.ObxResources;

class PostgreSqlRestoreListener extends RestoreEventAdapter { // DatabaseRestoreAdapter -> built vssdatabase.RestoreEventAdapter (MySqlBackup vssListener)
	/**
	 * Owner whose eventSink receives every line this listener produces.
	 */
	final PostgreSqlDumpBackup backup;

	PostgreSqlRestoreListener(PostgreSqlDumpBackup backup) {
		this.backup = backup;
	}

	@Override
	public void onRestoreStart(LogMessage2<?> logMessage) {
		// The three callbacks follow the same steps; only the resource key of the label changes
		// between start, end and target.
		String logName = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_START_RESTORE_POSTGRESQL_DATABASE"));
		String msg = logMessage.toString();
		// The message text is quoted with the dump manager's quotePath before it is formatted into
		// the line.
		String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logName, SqlDumpBackupMgr.quotePath(msg));
		backup.eventSink.logInfo(logMsg);
		backup.eventSink.fireLogProgress(logName, msg, -1); // logEvent -> ReportLogger.fireLogProgress (MySqlBackup vssListener)
	}

	@Override
	public void onRestoreEnd(LogMessage2<?> logMessage) {
		String logName = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_END_RESTORE_POSTGRESQL_DATABASE"));
		String msg = logMessage.toString();
		String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logName, SqlDumpBackupMgr.quotePath(msg));
		backup.eventSink.logInfo(logMsg);
		backup.eventSink.fireLogProgress(logName, msg, -1); // logEvent -> ReportLogger.fireLogProgress (MySqlBackup vssListener)
	}

	@Override
	public void onRestoreTo(LogMessage2<?> logMessage) { // onRestoreTarget -> RestoreEventListener.onRestoreTo
		String logName = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_RESTORE_TO_POSTGRESQL_DATABASE"));
		String msg = logMessage.toString();
		String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logName, SqlDumpBackupMgr.quotePath(msg));
		backup.eventSink.logInfo(logMsg);
		backup.eventSink.fireLogProgress(logName, msg, -1); // logEvent -> ReportLogger.fireLogProgress (MySqlBackup vssListener)
	}
}

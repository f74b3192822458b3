/*
 * Logging helpers shared by the backup commands, each sending a message to the command's
 * backupEvent at one level. Error logging first checks the given command status and drops the
 * message when that report is interrupted. Otherwise it appends the throwable's message through
 * the MSG_WITH_REASON resource, in the locale it is given.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.cbs.BackupCloudFileCmd;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Locale;

// to support more common functions for all backup cmds
public abstract class AbstractBackupFileCmd extends BackupCloudFileCmd<AbstractCommandInfo, AbstractCloudBackupMgr<?, ?>>
{
	protected AbstractBackupFileCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String logHeader, String logPrefix, BackupSetEvent logEvent, String expiredTime, BackupCmd mainCmd, AbstractDestination dest)
	{
		super(cmdInfo, backupSet, logHeader, logPrefix, logEvent, expiredTime, mainCmd, dest);
	}

	public void logBackupMessage(String sLogMsg)
	{
		LogEvent backupLogEvent = new LogEvent();
		backupLogEvent.message = sLogMsg;
		backupLogEvent.detail = "";
		backupLogEvent.code = -1;
		// A backup message is sent twice: once as a LogEvent with an empty detail and code -1 for
		// the backup log, and once as a plain info event.
		backupEvent.fireLogBackupEvent(backupLogEvent);
		backupEvent.fireLogInfoEvent(sLogMsg);
	}

	public void logWarning(String sLogMsg)
	{
		backupEvent.fireWarnEvent(sLogMsg);
	}

	public void logError(String sLogMsg, Throwable e)
	{
		logErrorWithLocale(cmdInfo.getLocale(), sLogMsg, e, report);
	}

	public void logErrorWithLocale(Locale locale, String sLogMsg, Throwable e, CommandStatus state)
	{
		if (isReportInterrupted(state)) return;

		// With no throwable, the message is sent exactly as given.
		if (e != null)
		{
			sLogMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", locale, new Object[]{sLogMsg, e.getMessage()});
		}
		backupEvent.fireErrorEvent(sLogMsg);
	}

	public void logHiddenInfo(String sLogMsg)
	{
		backupEvent.fireHideInfoEvent(sLogMsg);
	}
}

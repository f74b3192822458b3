/*
 * Routes a file backup command's log output to its backup reporter, each method mapping one kind
 * of message to one reporter event. Plain messages go out both as a display item and as an info
 * line. Details go out as warnings and notes as hidden info. Errors are localized and joined with
 * their cause, and are dropped once reporting for the command status counts as interrupted.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.cbs.BackupCloudFileCmd;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Locale;

/**
 * <b>Abstract Base class for executing a client backup job with file based functions.</b>
 * 
 */
public abstract class AbstractBackupFileCmd<C extends AbstractCommandInfo, AM extends AbstractCloudBackupMgr<?, ?>> extends BackupCloudFileCmd<C, AM>
{
	protected AbstractBackupFileCmd(C p_iCommandInfo, BackupSet p_backupSet, String p_strActionLabel, String p_strDescription, BackupSetEventDispatcher p_settings,
			String p_strPrefixCloudFolder, BackupOptions<?> backupOptions, AbstractDestination p_destination) {
		super(p_iCommandInfo, p_backupSet, p_strActionLabel, p_strDescription, p_settings, p_strPrefixCloudFolder, backupOptions, p_destination);
	}

	public void logMessage(String p_message)
	{
		// The message travels as the item name with an empty description, so the log entry shows
		// just the text.
		DisplayItem temp = new DisplayItem();

		temp.name = p_message;
		temp.description = "";
		temp.index = -1;

		backupReporter.fireLogBackup(temp);
		// The same text is also sent as an info event, which the reporter is asked to fire only if
		// it differs from the last one.
		backupReporter.fireLogInfoIfChanged(p_message);
	}

	public void logDetail(String p_detail)
	{
		backupReporter.fireWarnEvent(p_detail);
	}

	public void logError(String p_strError, Throwable p_throwable)
	{
		// Uses the user's locale and the command's own status, so callers need neither.
		this.logLocalizedError(userContext.getLocale(), p_strError, p_throwable, commandStatus);
	}

	public void logLocalizedError(Locale lcl, String p_strError, Throwable p_throwable, CommandStatus p_objParameter)
	{
		// When reporting is interrupted for this status, the error is discarded and no event
		// fires.
		if (isReportInterrupted(p_objParameter))
		{
			return;
		}
		// With a throwable, the text becomes the MSG_WITH_REASON template filled with the error
		// and the throwable's message; with null, the text is sent unchanged.
		if (p_throwable != null)
		{
			p_strError = MessageBundle.getMessage("MSG_WITH_REASON", lcl, new Object[] { p_strError, p_throwable.getMessage() });
		}
		backupReporter.fireErrorEvent(p_strError);
	}

	public void logNote(String p_note)
	{
		backupReporter.fireHideInfoEvent(p_note);
	}
}
// end of class AbstractBackupFileCmd

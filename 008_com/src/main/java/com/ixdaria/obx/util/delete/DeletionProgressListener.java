/*
 * Turns delete progress callbacks into localized log lines: a deleting notice at INFO level and a
 * failure notice at ERROR level, both worded in the locale given at construction.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.backup.cmd.BaseLogger;
import com.ixdaria.backup.cmd.TaskScheduler;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.obx.core.ObxResources;

import java.util.Locale;

public class DeletionProgressListener extends BaseLogger
{
	private Locale locale;

	public DeletionProgressListener(TaskScheduler pLogManager, DeletionLog pLog, String pLogIdentifier, Locale pLocale)
	{
		super(pLogManager, pLog, pLogIdentifier);
		locale = pLocale;
	}

	@Override
	public void onDeleting(LogMessage pMsg)
	{
		log(ObxResources.resources.getMessage("DELETING", locale) + " ... " + pMsg.toString(), "INFO");
	}

	@Override
	public void onDeleteError(LogMessage pMsg)
	{
		// Here the message text is passed as an argument to the resource string instead of being
		// appended.
		log(ObxResources.resources.getMessage("DELETE_FILE_ERROR", locale, pMsg.toString()), "ERROR");
	}
}

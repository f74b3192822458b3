/*
 * Gives backup commands small logging helpers over the inherited logger and command status. Info
 * text is also recorded as a status path entry. Errors are dropped once the status reports an
 * interruption; otherwise they are combined with the throwable's message through a localized
 * template.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Locale;

public abstract class BackupCmdBase extends BackupCloudFileCmd
{
	protected BackupCmdBase(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupDirName, String backupTypeName,  BackupTimestamp status, String bsetFolderName, BackupSetRunner threadFactory, AbstractDestination destinationEntry)
	{
		super(cmdInfo, backupSet, backupDirName, backupTypeName, status, bsetFolderName, threadFactory, destinationEntry);
	}

	public void logInfo(final String text)
	{
		PathInfo statusItem = new PathInfo();
		statusItem.name = text;
		statusItem.description = "";
		statusItem.index = -1;
		logger.addPathInfo(statusItem);
		logger.info(text);
	}

	public void logStatus(String text)
	{
		logger.setStatus(text);
	}

	public void logError(String title, Throwable t)
	{
		logErrorWithReason(cmdInfo.getLocale(), title, t, status);
	}

	public void logErrorWithReason(Locale locale, String text, Throwable t, CommandStatus status)
	{
		// Errors reported after a stop or cancel are silently skipped.
		if (isStatusInterrupted(status))
			return;

		String errorReason = text;
		if (t != null)
		{
			String errorMsg = t.getMessage();
			// With no throwable the bare text is logged; otherwise the text and the exception
			// message fill the MSG_WITH_REASON template for the given locale.
			errorReason = ObxResources.resources.getMessage("MSG_WITH_REASON", locale, text, errorMsg);
		}
		logger.error(errorReason);
	}

	public void logWarning(String text)
	{
		logger.warn(text);
	}
}

/*
 * Turns listing and retry events into progress and log lines on the owning command's status
 * logger, with text localized for the command's locale. Listing progress uses a percent message
 * when the total is known and a count-only message otherwise. Retries log their name in detail and
 * show the wait in seconds. Other progress events are ignored; warnings, severe events and info
 * are logged as their toString().
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.LogMessage;

class ItemProgressListener extends EventAdapterBase
{
	final BackupOffice365Cmd owner;

	ItemProgressListener(BackupOffice365Cmd owner)
	{
		this.owner = owner;
	}

	@Override
	public void onProgress(AppEvent event)
	{
		String message;
		if (event instanceof ListingProgress)
		{
			ListingProgress progress = (ListingProgress)event;
			String itemType = ObxResources.resources.getMessage(progress.getItemType().name(), this.owner.cmdInfo.getLocale());
			message = "[" + progress.getPath() + "] ";
			if (progress.isTotalKnown())
			{
				// Percent, done, total, item type and path are passed as message arguments, and
				// the path also prefixes the line in brackets.
				message = message + ObxResources.resources.getMessage("LIST_ITEM_PROGRESS", this.owner.cmdInfo.getLocale(), new Object[] {Integer.valueOf(progress.getPercent()), Integer.valueOf(progress.getDone()), Integer.valueOf(progress.getTotal()), itemType, progress.getPath()});
			}
			else
			{
				message = message + ObxResources.resources.getMessage("LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN", this.owner.cmdInfo.getLocale(), new Object[] {Integer.valueOf(progress.getDone()), itemType, itemType, progress.getPath()});
			}
		}
		else
		{
			if (!(event instanceof RetryInfo))
			{
				return;
			}

			RetryInfo retry = (RetryInfo)event;
			String tag = retry.formatTag();
			this.owner.statusLogger.logDetail(tag + retry.getName());
			// getDelay() is divided by 1000 with integer division, so 2500 becomes 2.
			message = tag + ObxResources.resources.getMessage("RETRY", this.owner.cmdInfo.getLocale(), new Object[] {Long.valueOf(retry.getDelay() / 1000L)});
		}

		PathInfo info = new PathInfo();
		info.name = message;
		info.description = "";
		// The same message sets the progress line, with an empty description and index -1, and is
		// then logged.
		info.index = -1;
		this.owner.statusLogger.setProgress(info);
		this.owner.statusLogger.logMessage(new LogMessage(message, true, false));
	}

	@Override
	public void onWarning(AppEvent event)
	{
		this.owner.statusLogger.logWarning(event.toString());
	}

	@Override
	public void onSevere(AppEvent event)
	{
		this.owner.statusLogger.logSevere(event.toString());
	}

	@Override
	public void onInfo(AppEvent event)
	{
		this.owner.statusLogger.logInfo(event.toString());
	}
}

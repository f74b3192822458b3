/*
 * Reports mailbox listing progress, retries and categorized records to the owning command's status
 * logger, both as the current progress line and as a logged message. Mailbox progress is prefixed
 * with the mailbox path in brackets. Retries log their name in detail and show the delay in whole
 * seconds, and categorized records appear as their toString(). Any other progress event is
 * dropped.
 */
package com.ixdaria.sharepoint;

class MailboxProgressListener extends EventAdapterBase
{
	final BackupOffice365Cmd owner;

	MailboxProgressListener(BackupOffice365Cmd owner)
	{
		this.owner = owner;
	}

	@Override
	public void onProgress(AppEvent event)
	{
		String message;
		String tag;
		if (event instanceof MailboxListingProgress)
		{
			MailboxListingProgress progress = (MailboxListingProgress)event;
			tag = "[" + progress.getMailboxPath() + "] ";
			message = tag + ObxResources.resources.getMessage("LIST_MAILBOX_PROGRESS", this.owner.cmdInfo.getLocale(), new Object[] {Integer.valueOf(progress.getPercent()), Integer.valueOf(progress.getDone()), Integer.valueOf(progress.getTotal()), progress.getItemName(), progress.getMailboxPath()});
		}
		else if (event instanceof RetryInfo)
		{
			RetryInfo retry = (RetryInfo)event;
			tag = retry.formatTag();
			this.owner.statusLogger.logDetail(tag + retry.getName());
			message = tag + ObxResources.resources.getMessage("RETRY", this.owner.cmdInfo.getLocale(), new Object[] {Long.valueOf(retry.getDelay() / 1000L)});
		}
		else
		{
			if (!(event instanceof CategorizedRecord))
			{
				return;
			}

			// Unlike the other branches, no tag is added; the record's own text is shown as is.
			message = event.toString();
		}

		PathInfo info = new PathInfo();
		info.name = message;
		info.description = "";
		info.index = -1;
		this.owner.statusLogger.setProgress(info);
		this.owner.statusLogger.logMessage(message);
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

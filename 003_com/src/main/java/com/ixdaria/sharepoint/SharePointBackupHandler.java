/*
 * Extends the SharePoint change-file comparator with progress logging for folder items and
 * forwards hot-upload events to the hot-upload handler. Changes to other items go to the shared
 * change tracker when one exists.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.CloudFileBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointBackupHandler extends SharePointChangeFile
{
	public SharePointBackupHandler(AbstractCommandInfo pInfo, BackupSet bkupSet, RemoteBdbIndex rbi, BackupTimestamp lastRev, RequestGenerator rg,  SharePointBackupMgr sharepointBkp, Office365ExchangeBackupManager exchangeBkp, AbstractDestination destination, String oldVersPrefix)
	{
		super(pInfo, bkupSet, rbi, lastRev, rg, sharepointBkp, exchangeBkp, destination, oldVersPrefix);
	}

	/**
	 * Builds the localized site-collection label, then ": ", then either the quota item's label
	 * or, when no item was found, the record's getEdn value.
	 */
	protected String buildSiteMessage(BackupFileLocal bf, QuotaItem item)
	{
		String siteNoteStr = ObxResources.resources.getMessage("BS_BACKUP_SITE_COLLECTION", commandInfo.getLocale()) + ": ";
		if (item != null)
		{
			siteNoteStr += item.getLabel(false);
		}
		else
		{
			siteNoteStr += bf.getEdn();
		}
		return siteNoteStr;
	}

	@Override
	protected void handleFileChange(AbstractDestination dest, BackupFileLocal bf, CloudFileBackupMgr server)
	{
		// Folder items are only noted and logged with their site message; other items go to the
		// change tracker, and nothing happens when no tracker is set.
		if (isFolderItem(bf))
		{
			QuotaItem si = null;
			if (changeTracker != null)
			{
				si = changeTracker.findQuotaItem(dest, changeTracker.getKey(bf));

				// The note is cleared to an empty string when the tracker has no quota item for
				// this key, so no earlier note stays on the record.
				bf.setNote((si != null) ? si.toString() : "");
			}
			progress.logMessage(buildSiteMessage(bf, si));
		}
		else
		{
			if (changeTracker != null)
				changeTracker.handleFileChange(dest, bf, server);
		}
	}

	private boolean allowAll = false;

	/**
	 * When allowAll is set every file counts as done; otherwise the superclass decides.
	 */
	@Override
	public boolean isDone(BackupFile2 bf)
	{
		if (allowAll)
			return true;
		return super.isDone(bf);
	}

	@Override
	public void handleEvent(HotUploader hotUploader)
	{
		hotUploadHandler.handle(hotUploader);
	}

}

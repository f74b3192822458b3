/*
 * Change file for site-collection backups that shows a progress label before each site-collection
 * file is backed up and hands other files to the site collection handler. It can also skip every
 * file through skipAll.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.BackupController;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSelector;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointSiteCollectionFile extends SharePointChangeFile
{

	private boolean skipAll = false;

	public SharePointSiteCollectionFile(AbstractCommandInfo commandInfo, BackupSet backupSet, RemoteBDB backupBDB, BackupSetEventDispatcher logger, RequestGenerator backupFileManager, Office365SharePointOnlineBackupMgr exchangeOnlineManager, BackupController controller, AbstractDestination dstDrive, String backupJobID)
	{
		super(commandInfo, backupSet, backupBDB, logger, backupFileManager, exchangeOnlineManager, controller, dstDrive, backupJobID);
	}

	protected String getSiteCollectionLabel(BackupFileLocal bf, ProfileItem profileItem)
	{
		// The label is the localized site-collection message, a colon and a space, then the
		// profile item name or, without one, the file's display name.
		String label = ObxMessages.MessageBundle.getMessage("BS_BACKUP_SITE_COLLECTION", userSettings.getLocale()) + ": ";
		if (profileItem != null)
		{
			label += profileItem.getName(false);
		}
		else
		{
			label += bf.getDisplayName();
		}
		return label;
	}

	@Override
	protected void beforeBackup(AbstractDestination destObj, BackupFileLocal bfl, AbstractBreakDownableBackupMgr<?, ?> backupMgr)
	{
		// For site-collection files, the profile item found for the site URL is stored as quota
		// info, or an empty string when none is found; with no handler, only the label with the
		// display name is shown.
		if (isSiteCollectionFile(bfl))
		{
			ProfileItem profileItem = null;
			if (siteCollectionHandler != null)
			{
				String site = siteCollectionHandler.getSiteUrl(bfl);
				profileItem = siteCollectionHandler.findProfileItem(destObj, site);
				String quota = profileItem != null ? profileItem.toString() : "";
				bfl.setQuotaInfo(quota);
			}
			String label = getSiteCollectionLabel(bfl, profileItem);
			progressMonitor.showMessage(label);
		}
		else
		{
			if (siteCollectionHandler != null)
			{
				siteCollectionHandler.beforeBackup(destObj, bfl, backupMgr);
			}
		}
	}

	@Override
	public boolean shouldSkip(BackupFile bf)
	{
		// While skipAll is set, every file is skipped without asking the parent class.
		if (skipAll)
			return true;
		else
			return super.shouldSkip(bf);
	}

	@Override
	public void setHotUploadSelector(HotUploadSelector hots)
	{
		// The selector goes to hotUploadHandler instead of being kept on this object.
		this.hotUploadHandler.setHotUploadSelector(hots);
	}

}

/*
 * Backup manager bound to one site: it keeps the site id and, on initialize, asks the SharePoint
 * Online manager to set that site up. Both target-folder checks return false.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointBackupMgr extends Office365SharePointOnlineBackupMgr
{
	private String siteId;

	public SharePointBackupMgr(BackupSet backupSet, SharePointOnlineManager sharePointOnlineManager, String siteId)
	{
		super(backupSet, sharePointOnlineManager);
		this.siteId = siteId;
	}

	@Override
	public boolean checkTargetFolder(String targetFolder)
	{
		return false;
	}

	@Override
	public boolean validateTargetFolder(String targetFolder)
	{
		return false;
	}

	@Override
	public void initialize()
	{
		SharePointOnlineManager manager = getSharePointOnlineManager();

		// Without a manager, initialize does nothing and raises no error.
		if (manager != null)
			manager.initializeSite(siteId);
	}

}

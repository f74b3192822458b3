/*
 * Backup manager bound to a single site id. It reports no contained or selected sources, and on
 * finish tells the SharePoint manager, if there is one, that this site has changed.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointSiteBackupMgr extends Office365SharePointOnlineBackupMgr
{
	private String siteId = null;

	public SharePointSiteBackupMgr(BackupSet backupSet, SharePointOnlineManager manager, String siteId)
	{
		super(backupSet, manager);

		this.siteId = siteId;
	}

	@Override
	public boolean containsSource(String siteId)
	{
		return false;
	}
	
	@Override
	public boolean hasSelectedSources(String path)
	{
		return false;
	}
	
	@Override
	public void finish()
	{
		SharePointOnlineManager spManager = getSharePointManager();
		if(spManager!=null)
		{
			spManager.notifySiteChange(siteId);
		}
	}
}

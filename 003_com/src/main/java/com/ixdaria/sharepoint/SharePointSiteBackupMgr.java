/*
 * Backup manager limited to one named site: it never skips folders or items, and applySiteName
 * points the source's root path at the site name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointSiteBackupMgr extends SharePointBackupMgr
{

	private String siteName;
	
	public SharePointSiteBackupMgr(BackupSet bs, SharePointOnlineManager source, String siteName)
	{
		super(bs, source);
		this.siteName = siteName;
	}

	@Override
	public boolean shouldSkipFolder(String sFolderName)
	{
		return false;
	}	
	
	@Override
	public boolean shouldSkipItem(String currentPath)
	{
		return false;
	}

	@Override
	public void applySiteName()
	{
		// restrict the backup source to this site
		SharePointOnlineManager source = getBackupSource();
		if (source != null)
		{		
			source.setRootPath(siteName);
		}
	}
}

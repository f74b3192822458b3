/*
 * Base for per-site SharePoint contexts: each instance takes the site service from the factory's
 * element cache and builds its own ListAccess on the factory's share service.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.ListAccess;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointService;
import com.renronor.share.ShareLock;

public abstract class SiteContext {
	/**
	 * The lock is static, so every ListAccess made by any SiteContext shares this one lock.
	 */
	protected static final ShareLock sharedLock = new ShareLock(1);

	public final SharePointService siteAccess;
	public final ListAccess listAccess;
	public final String siteName;

	protected SiteContext(SharePointBaseManager aSPFactory, String aSiteName) {
		siteAccess = aSPFactory.getElementCache().getSiteService();
		listAccess = new ListAccess(aSPFactory.getShareService(), sharedLock);
		siteName = aSiteName;
	}
}

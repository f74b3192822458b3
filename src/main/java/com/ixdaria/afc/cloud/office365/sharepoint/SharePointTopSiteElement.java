// Written for this build, in no file: the top site element SharePointBaseManager.createTopSiteElement gives (callers:
// SharePointSiteCollectionsManager's two anonymous top sites; flattened role: 012 sharepoint.SharePointTopSiteNode and
// 003's SiteWrapper / RootSiteWrapper, the latter two in no file). Members are the ones the callers override.
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteElement;
import com.ixdaria.backup.cmd.SharePointEntity;
import com.ixdaria.backup.cmd.SharePointItem;

/**
 * The top site of a manager: the site collection's root site, which stands under no parent folder.
 */
public class SharePointTopSiteElement extends SharePointSiteElement
{
	public SharePointTopSiteElement()
	{
	}

	/** The top site of a listed site entry. */
	public SharePointTopSiteElement(SharePointItem site, SharePointBaseManager manager)
	{
		super(site, "", "", manager);
	}

	/**
	 * A top site known by its URL only (site may be null, as for the site collections root): the element carries the
	 * URL and the given folder name, and no parent.
	 */
	public SharePointTopSiteElement(SharePointItem site, String siteUrl, String name, SharePointBaseManager manager)
	{
		super(site, name, siteUrl, site != null ? site.getId() : null, siteUrl, site != null ? site.getName() : name, "", "", manager, FolderType.SITE);
	}

	/**
	 * A manager that only routes paths to site managers keeps no element lookup; its top site then is not registered.
	 */
	@Override
	protected void register()
	{
		if (getContext() != null)
		{
			super.register();
		}
	}

	/** The site entry this top site stands for. */
	public SharePointItem getEntityUtil()
	{
		return getSiteInfo();
	}

	public SharePointEntity getEntity()
	{
		return getEntityUtil();
	}

	/** The site's path below its site collection (the element's relative URL). */
	public String getRelativePath()
	{
		return getRelativeUrl();
	}

	/** The path of the folder the top site stands in (its parent path). */
	public String getRootPath()
	{
		return getParentPath();
	}
}

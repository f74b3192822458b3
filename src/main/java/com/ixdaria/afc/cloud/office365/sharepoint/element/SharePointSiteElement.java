// Joined from the flattened 012 copy com.ixdaria.sharepoint.SiteElement under the name the 008 callers use
// (SharePointElementManager); its types and members carry the 008 names.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointItem;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.sharepoint.UrlUtil;
import com.renronor.share.SerializableEntity;

// item representing a SharePoint site.
public class SharePointSiteElement extends SharePointElement2<SharePointItem, SerializableEntity>
{
	/**
	 * The no-argument constructor does not call register, unlike the other constructors.
	 */
	public SharePointSiteElement()
	{
	}
	
	/**
	 * Derives the name and path from the last segment of the site URL, the name passed through
	 * toPathName and the path kept raw, and tags the element as FolderType.SITE.
	 */
	public SharePointSiteElement(SharePointItem site, String parentPath, String parentName, SharePointBaseManager owner)
	{
        this(site,
             buildName(site),
             site.getUrl(),
             site.getId(),
             buildPath(site),
             site.getName(),
             parentPath,
             parentName,
             owner,
             FolderType.SITE);
	}
	
	protected SharePointSiteElement(SharePointItem site,
                          String name,
                          String url,
						  String id,
						  String path,
						  String title,
						  String parentPath,
						  String parentName,
						  SharePointBaseManager factory,
						  FolderType type)
	{
		// The timestamp comes from getTimestamp, so a site with no last-modified value gets 0.
		super(site, name, getTimestamp(site), url, id, path, title, parentPath, parentName, factory, type);
		
        // Runs during construction, so each element built through this constructor is added to the
        // context before the caller receives it.
        register();
	}
	
	protected void register()
	{
        // register site path name mapping on connection
		getContext().addElement(this);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointSiteElement";
	}
	
	public SharePointItem getSiteInfo()
	{
		// Calls super.getSourceItem, which keeps the getSourceItem override below from calling
		// itself in a loop.
		return super.getSourceItem();
	}

	@Override
	public String getCategory()
	{
		return getDisplayName();
	}

	@Override
	public String getSubtitle()
	{
        return getSiteInfo().getName(); // 站点名称
	}

	public String getSiteOwner()
	{
        return getSiteInfo().getOwner(); // 站点Owner
	}
    
	@Override
	public SharePointIterator<SharePointAttribute, ?> createIterator()
	{
		// Lists the site's children through a provider bound to this element.
		return new SharePointListItemsProvider(this);
	}

	/**
	 * A null context gives SiteProperties a null time zone and null details, so only the base site
	 * attributes are stored.
	 */
	protected SiteProperties createProperties(SiteContext context)
	{
        // SiteProperties构造函数用于生成当前site的说明信息
		return new SiteProperties(getSiteInfo(),
                                  (context != null) ? context.getTimeZone() : null, // 获取TimeZone相关信息
                                  (context != null) ? context.getSiteDetails() : null); // 获取hub site相关信息
	}

	public static String buildName(SharePointItem site)
	{
		return toPathName(UrlUtil.lastSegment(site.getUrl())); // 012 PathUtils.normalize: the 003 SiteElement.getSitePath twin takes the URL's last segment here (built UrlUtil.lastSegment)
	}

	public static String buildPath(SharePointItem site)
	{
		return UrlUtil.lastSegment(site.getUrl());
	}
	
	/**
	 * Falls back to 0 when the site or its last-modified value is null.
	 */
	private static long getTimestamp(SharePointItem site)
	{
		SiteTimestamp version = (site != null) ? site.getLastModified() : null;
		
		return (version != null) ? version.getTime() : 0;
	}

	@Override
	public IndexedInfo createChild(SerializableEntity context)
	{
		// The context is cast to SiteContext and passed on; a null context reaches
		// createProperties unchanged.
		return createProperties((SiteContext)context);
	}

	@Override
	public SharePointItem getSourceItem()
	{
        // 等同于上面getSiteInfo()
		return getSiteInfo();
	}
}

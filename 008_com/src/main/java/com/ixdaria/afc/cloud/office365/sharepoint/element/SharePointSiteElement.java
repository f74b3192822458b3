package com.ixdaria.sharepoint;

// item representing a SharePoint site.
public class SiteElement extends AbstractEntityElement
{
	public SiteElement()
	{
	}
	
	public SiteElement(SiteInfo site, String parentPath, String parentName, MetaFolderFactory owner)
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
             SiteObjectType.SITE);
	}
	
	protected SiteElement(SiteInfo site,
                          String name,
                          String url,
						  String id,
						  String path,
						  String title,
						  String parentPath,
						  String parentName,
						  MetaFolderFactory factory,
						  SiteObjectType type)
	{
		// The timestamp is 0 when the site or its last-modified value is null.
		super(site, name, getTimestamp(site), url, id, path, title, parentPath, parentName, factory, type);
		
        // Runs from the constructor, so an override sees a partly built subclass.
        register();
	}
	
	protected void register()
	{
        // register site path name mapping on connection
		getConnection().registerSite((AbstractSharePointItem)this);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointSiteElement";
	}
	
	public SiteInfo getSiteInfo()
	{
		return (SiteInfo)super.getEntity();
	}

	@Override
	public String getDisplayText()
	{
		return getDisplayName();
	}

	@Override
	public String getSecondaryText()
	{
        return getSiteInfo().getName(); // 站点名称
	}

	public String getSiteOwner()
	{
        return getSiteInfo().getOwner(); // 站点Owner
	}
    
	@Override
	public ListingIterator createIterator()
	{
		return new SharePointListItemsProvider(this);
	}

	/**
	 * A null context still builds properties, but without time zone or hub details.
	 */
	protected SiteProperties createProperties(SiteContext context)
	{
        // SiteProperties构造函数用于生成当前site的说明信息
		return new SiteProperties(getSiteInfo(),
                                  (context != null) ? context.getTimeZone() : null, // 获取TimeZone相关信息
                                  (context != null) ? context.getSiteDetails() : null); // 获取hub site相关信息
	}

	/**
	 * The name is the escaped form of the normalized url, and the path is the same url left
	 * unescaped.
	 */
	public static String buildName(SiteInfo site)
	{
		return escapeName(PathUtils.normalize(site.getUrl()));
	}

	public static String buildPath(SiteInfo site)
	{
		return PathUtils.normalize(site.getUrl());
	}
	
	private static long getTimestamp(SiteInfo site)
	{
		SiteTimestamp version = (site != null) ? site.getLastModified() : null;
		
		return (version != null) ? version.getTime() : 0;
	}

	@Override
	protected IndexedInfo createInfo(SerializableEntity context)
	{
		return createProperties((SiteContext)context);
	}

	@Override
	public ElementLoader getEntity()
	{
        // 等同于上面getSiteInfo()
		return getSiteInfo();
	}
}

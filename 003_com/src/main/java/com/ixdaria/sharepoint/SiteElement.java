package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * Site object class for handling and retaining site information and enumeration of the site
 * element entries.
 */
public class SiteElement extends BaseSharePointElement
{
	public SiteElement()
	{
	}

	public SiteElement( SiteLoader info, String sSiteUrl, String sRelativeUrl, SharePointManager manager )
	{
		this( info, getSitePath( info ), info.getName(), info.getOwner(), getSiteRelativeUrl( info ), info.getUrl(), sSiteUrl, sRelativeUrl, manager, FolderType.SITE );
	}

	/**
	 * register() runs at the end of construction, so a subclass override executes before the
	 * subclass's own fields are initialised.
	 */
	protected SiteElement( SiteLoader info, String sSitePath, String sName, String sOwner, String sSiteUrl, String sBaseUrl, String sSiteRelativeUrl, String sRelativeUrl, SharePointManager manager, FolderType type )
	{
		super( info, sSitePath, getLastModified( info ), sName, sOwner, sSiteUrl, sBaseUrl, sSiteRelativeUrl, sRelativeUrl, manager, type );

		register();
	}

	/**
	 * Requires a non-null manager.
	 */
	protected void register()
	{
		// register this site object to the manager
		getManager().register( (SharePointElement)this );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointSiteElement";
	}

	public SiteLoader getSite()
	{
		return (SiteLoader)super.getOwner();
	}

	/**
	 * The name is the site URL, not the site loader's name.
	 */
	@Override
	public String getName()
	{
		return getSiteUrl();
	}

	@Override
	public String getUrl()
	{
		return getSite().getUrl();
	}

	public String getSiteRelativePath()
	{
		return getSite().getHost();
	}

	@Override
	public AbstractCloudIterator createHandler()
	{
		return new ListLibrarySource( this );
	}

	protected SiteDetails createSiteDetails( AclEntry acl )
	{
		// A null acl gives details without regional settings and quota.
		return new SiteDetails( getSite(), acl != null ? acl.getRegionalSettings() : null, acl != null ? acl.getSiteProperties() : null );
	}

	/**
	 * Retains site name information to create file path reference.
	 * 
	 * @param info Site information that has to be resolved as a file path.
	 * @return The site name represented in the same way as the file path.
	 */
	public static String getSitePath( SiteLoader info )
	{
		// Uses only the last URL segment of the site name, escaped as a path name.
		return escapeName( UrlUtil.lastSegment( info.getName() ) );
	}

	public static String getSiteRelativeUrl( SiteLoader info )
	{
		return UrlUtil.lastSegment( info.getName() );
	}
	/**
	 * Returns the last modified time of the specified site object.
	 * 
	 * @param info SiteInfo object which will be represented as a site
	 * @return Last modified time in milliseconds, 0 if unknown
	 */
	private static long getLastModified( SiteLoader info )
	{
		// avoid null reference
		IsoDateValue info2 = info != null ? info.getLastModified() : null;

		return info2 != null ? info2.getMillis() : 0L;
	}

	@Override
	protected ElementResult createElement( SerializableEntity elem )
	{
		return createSiteDetails( (AclEntry)elem );
	}

	@Override
	public ElementLoader getOwner()
	{
		return getSite();
	}

}

package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Site Collection object class for handling each site collection.
 */
public class SiteCollectionElement extends SiteElement
{
	public SiteCollectionElement()
	{
	}

	public SiteCollectionElement( SiteLoader info, SharePointManager manager )
	{
		this( info, info.getName(), info.getOwner(), manager );
	}

	public SiteCollectionElement( SiteLoader info, String sSiteUrl )
	{
		// Mock form, with no namespace and no manager.
		this( info, sSiteUrl, "", null, true );
	}

	public SiteCollectionElement( SiteLoader info, String sRelativeUrl, String sNamespace, SharePointManager manager )
	{
		this( info, sRelativeUrl, sNamespace, manager, false );
	}

	/**
	 * A null manager is accepted only when mock is true, which only the (info, sSiteUrl)
	 * constructor passes. Both the name and the site URL are the relative URL without its scheme.
	 */
	private SiteCollectionElement( SiteLoader info, String sRelativeUrl, String sNamespace, SharePointManager manager, boolean mock )
	{
		super( info, getSiteCollectionName( sRelativeUrl ), sRelativeUrl, sNamespace, getSiteUrl( sRelativeUrl ), info.getUrl(), "", "", manager, FolderType.SITE_COLLECTION );

		if ( ( mock == false ) && ( manager == null ) )
			throw new RuntimeException( "[" + getTypeName() + "] SharePointManager is NULL" );
	}

	/**
	 * Registration is skipped for site collections. The SiteElement constructor calls this, so the
	 * empty override also keeps a mock with a null manager from failing there.
	 */
	@Override
	protected void register()
	{
	}

	@Override
	protected boolean isRoot()
	{
		return true;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointSiteCollectionElement";
	}

	public SiteCollectionDetails toSiteDetails( AclEntry acl )
	{
		// A null acl leaves regional settings and quota out of the details.
		return new SiteCollectionDetails( getSite(), acl != null ? acl.getRegionalSettings() : null, acl != null ? acl.getSiteProperties() : null, getSiteUrl() );
	}
	/**
	 * Builds the file path of the site collection.
	 * 
	 * @param sSiteCollectionUrl SharePoint URL for site collection
	 * @return File path of site collection in namespace
	 * 
	 */
	public static String getSiteCollectionPath( String sSiteCollectionUrl )
	{
		return buildPath( sSiteCollectionUrl, FolderType.SITE_COLLECTION );
	}

	/**
	 * Extracts the site collection name information. The name extracted from the relative
	 * url will be escaped to the internal file system path conventions i.e. URL to offline path.
	 * 
	 * @param sSiteCollectionUrl SharePoint URL for site collection
	 * @return Escaped site collection name
	 */
	public static String getSiteCollectionName( String sSiteCollectionUrl )
	{
		return FolderElement.toPathName( UrlUtil.stripScheme( sSiteCollectionUrl ) );
	}

	/**
	 * Retrieves the site relative information for the site collection.
	 * 
	 * @param sSiteCollectionUrl SharePoint URL for site collection
	 * @return Site collection HTTP relative path 
	 */
	public static String getSiteUrl( String sSiteCollectionUrl )
	{
		return UrlUtil.stripScheme( sSiteCollectionUrl );
	}

	@Override
	public SiteDetails createSiteDetails( AclEntry acl )
	{
		return toSiteDetails( acl );
	}

	@Override
	public ElementResult createElement( SerializableEntity elem )
	{
		return toSiteDetails( (AclEntry)elem );
	}

}

/*
 * Root site-collection element: every constructor funnels into one private constructor that
 * derives the name and site URL from the parent of the display id, and non-dummy instances must
 * have a MetaFolderFactory. Registration is overridden with a no-op and the element reports itself
 * as the root collection.
 */
package com.ixdaria.sharepoint;

public class SiteCollectionElement extends SiteElement
{
	public SiteCollectionElement()
	{
	}

	/**
	 * Takes the site's name as display id and its path as path.
	 */
	public SiteCollectionElement( SiteInfo eo, MetaFolderFactory fm )
	{
		this( eo, eo.getName(), eo.getPath(), fm );
	}

	/**
	 * Dummy form with an empty path and no factory; the dummy flag skips the factory check.
	 */
	public SiteCollectionElement( SiteInfo eo, String displayId )
	{
		this( eo, displayId, "", null, true );
	}

	public SiteCollectionElement( SiteInfo eo, String displayId, String path, MetaFolderFactory fm )
	{
		this( eo, displayId, path, fm, false );
	}

	private SiteCollectionElement( SiteInfo eo, String displayId, String path, MetaFolderFactory fm, boolean isDummy )
	{
		super( eo, siteCollectionPath( displayId ), displayId, path, extractSiteUrl( displayId ), eo.getId(), "", "", fm, SiteObjectType.SITE_COLLECTION );
		// Runs after the base constructor, so a non-dummy instance without a factory throws only
		// once the base part has been built.
		if( !isDummy && fm == null )
			throw new RuntimeException( "[" + getTypeName() + "] SharePointManager is NULL" );
	}

	@Override
	protected void register()
	{
	}

	@Override
	protected boolean isRootCollection()
	{
		return true;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointSiteCollectionElement";
	}

	/**
	 * A null ref gives null title and path.
	 */
	public SiteTypeElement createItem( SiteItemRef si )
	{
		return new SiteTypeElement( getSiteInfo(), si != null ? si.getTitle() : null, si != null ? si.getPath() : null, getName() );
	}

	public static String sitePath( String displayId )
	{
		return encodeName( displayId, SiteObjectType.SITE_COLLECTION );
	}

	public static String siteCollectionPath( String displayId )
	{
		return SharePointFolderElementBase.normalizeName( UrlUtil.parentPath( displayId ) );
	}

	public static String extractSiteUrl( String displayId )
	{
		return UrlUtil.parentPath( displayId );
	}

	@Override
	public SiteProperties createProperties( SiteItemRef si )
	{
		return createItem( si );
	}

	@Override
	public IndexedInfo createInfo( SerializableEntity pi )
	{
		return createItem( ( SiteItemRef )pi );
	}
}

/*
 * Element for a site navigation node, named by a path derived from its numeric id and titled with
 * the node title; index entries become NavigationNodeItem values built from the wrapped node, and
 * isSupported returns false.
 */
package com.ixdaria.sharepoint;

public class NavigationNodeElement extends AbstractEntityElement
{
	public NavigationNodeElement()
	{
	}

	public NavigationNodeElement( NavigationNodeInfo em, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( em, pathFromId( em ), 0, parentPath, "", em.getTitle(), String.valueOf( em.getId() ), displayParentPath, path, fm, SiteObjectType.NAVIGATION_NODE );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointNavigationNodeElement";
	}

	@Override
	public ElementIterator createIterator()
	{
		return new SharePointSiteIterator( this );
	}

	/**
	 * The ref is not read; the item is built from the wrapped entity.
	 */
	public NavigationNodeItem createItem( NavigationNodeRef qb )
	{
		return new NavigationNodeItem( ( NavigationNodeInfo )getEntity() );
	}

	public static String pathFromId( NavigationNodeInfo nodeInfo )
	{
		// getIdString must hold a decimal integer, or parseInt throws NumberFormatException.
		return attachmentPathFromId( Integer.parseInt( nodeInfo.getIdString() ) );
	}

	public static boolean isSupported()
	{
		return false;
	}

	@Override
	public IndexedInfo createInfo( SerializableEntity pi )
	{
		return createItem( ( NavigationNodeRef )pi );
	}
}

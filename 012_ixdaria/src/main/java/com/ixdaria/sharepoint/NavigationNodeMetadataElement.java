/*
 * Metadata element for a navigation node, named "meta" with creation time 0, an empty fourth
 * argument and the node id, and tagged NAVIGATION_NODE.
 */
package com.ixdaria.sharepoint;

public class NavigationNodeMetadataElement extends EntityMetadataElement
{
	public NavigationNodeMetadataElement()
	{
	}

	public NavigationNodeMetadataElement( NavigationNodeInfo em, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( em, "meta", 0, parentPath, "", String.valueOf( em.getId() ), displayParentPath, path, fm, ItemTypeCode.NAVIGATION_NODE );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointNavigationNodeElement.Metadata";
	}
}

/*
 * Index entry that keeps only the node's child value under "child".
 */
package com.ixdaria.sharepoint;

public class NavigationNodeItem extends IndexedInfo
{
	public NavigationNodeItem()
	{
	}

	protected NavigationNodeItem( NavigationNodeInfo em )
	{
		attributes.setLong( "child", em.getChild() );
	}
}

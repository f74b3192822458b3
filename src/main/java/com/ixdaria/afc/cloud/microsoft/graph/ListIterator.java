package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.SharePointList;

/**
 * Walks the lists of a site.
 */
public abstract class ListIterator extends GraphPageIterator<SharePointList>
{
	protected ListIterator()
	{
		super();
	}
}

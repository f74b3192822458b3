package com.ixdaria.afc.cloud.microsoft.graph.resource;

import java.util.List;

/**
 * A page of the lists of a site.
 */
public class ListListsResponse extends ListResourceResponse<SharePointList>
{
	public List<SharePointList> getLists()
	{
		return value;
	}
}

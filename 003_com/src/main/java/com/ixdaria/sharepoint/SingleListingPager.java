/*
 * Fetches one page of navigation nodes from either the quick launch or the top navigation bar of a
 * FolderElement, as picked by the flag given at construction. Each node is converted with
 * SingleListingRequest.toSearchResult.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class SingleListingPager extends PagedIterator
{
	private boolean quickLaunch;
	final SingleListingRequest owner;

	protected SingleListingPager(SingleListingRequest owner, boolean quickLaunch)
	{
		super(owner);
		this.owner = owner;
		this.quickLaunch = quickLaunch;
	}
	
	@Override
	protected PageResult fetchPage(Cursor cursor, int limit) throws SharePointException
	{
		// Any cursor that is not an IndexToken, null included, starts at row 0.
		int offset = cursor instanceof IndexToken ? ((IndexToken) cursor).offset : 0;
		
		SharePointService service = ((FolderElement) owner.source).getServices().getService();
		String clientUrl = ((FolderElement) owner.source).getSiteUrl();
		List queries = ChildrenQueries.getChildrenFields();
		queries.addAll(QueryUtil.buildRowFilter(offset, limit));

		ServiceOption option = new ServiceOption(((FolderElement) owner.source).getRequestCallback(), DetailLoader.defaultOption);
		List results = quickLaunch ? service.getQuickLaunch(clientUrl, queries, option) : service.getTopNavigationBar(clientUrl, queries, option);

		if (results == null) {
			results = new LinkedList();
		}
		// Example: offset 0, limit 50 and 50 nodes give a next offset of 50 and another page, and
		// a later call that returns 0 nodes ends paging. A null reply counts as an empty last
		// page.
		return new PageResult(results, new IndexToken(offset + results.size()), results.size() < limit);
	}

	@Override
	protected SharePointAttribute toItem(Object result)
	{
		return SingleListingRequest.toSearchResult((FolderElement) owner.source, result);
	}
}

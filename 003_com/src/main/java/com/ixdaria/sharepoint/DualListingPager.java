/*
 * Fetches one page of child navigation nodes for the node held by a DualListingRequest and
 * converts each row through DualListingRequest.toFilterResult. The paging position is a row offset
 * carried in an IndexToken.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class DualListingPager extends PagedIterator
{
	final DualListingRequest owner;

	protected DualListingPager(DualListingRequest owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	@Override
	protected PageResult fetchPage(Cursor cursor, int limit) throws SharePointException
	{
		// Any cursor that is not an IndexToken, null included, starts at row 0.
		int offset = cursor instanceof IndexToken ? ((IndexToken) cursor).offset : 0;
		
		DetailLoader loader = (DetailLoader) ((NavigationNodeElement) owner.source).getLoader();
		List queries = ChildrenQueries.getChildrenFields();
		queries.addAll(QueryUtil.buildRowFilter(offset, limit));
		
		// If the node's loader is not enabled, no service call is made and the page comes back
		// empty.
		List results = loader.isEnabled() ? ((NavigationNodeElement) owner.source).getServices().getService().getFiles(
			((NavigationNodeElement) owner.source).getSiteUrl(), loader.getCount(), queries,
			new ServiceOption(((NavigationNodeElement) owner.source).getRequestCallback(), DetailLoader.defaultOption)) : null;
		if (results == null) {
			results = new LinkedList();
		}
		// Example: offset 200, limit 100 and 40 rows give a next offset of 240 and mark the page
		// as last.
		return new PageResult(results, new IndexToken(offset + results.size()), results.size() < limit);
	}

	@Override
	protected SharePointAttribute toItem(Object result)
	{
		return DualListingRequest.toFilterResult((NavigationNodeElement) owner.source, result);
	}
}

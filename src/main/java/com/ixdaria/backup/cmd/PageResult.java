// Written for this build (in no file): the page a BatchLoader's fetchPage returns, from its callers
// (new PageResult(items, nextCursor, lastPage); BatchLoader reads the three fields).
package com.ixdaria.backup.cmd;

import java.util.List;

/**
 * One loaded page of a SharePoint listing: its entries, the cursor of the next page and whether
 * it is the last page.
 */
public class PageResult
{
	/** The entries of this page, in listing order. */
	final List<?> items;
	/** Where the next page starts (kept as it is when this is the last page). */
	final PageCursor nextCursor;
	/** True when no page follows this one. */
	final boolean lastPage;

	public PageResult(List<?> items, PageCursor nextCursor, boolean lastPage)
	{
		this.items = items;
		this.nextCursor = nextCursor;
		this.lastPage = lastPage;
	}

	public List<?> getItems()
	{
		return items;
	}

	public PageCursor getNextCursor()
	{
		return nextCursor;
	}

	public boolean isLastPage()
	{
		return lastPage;
	}
}

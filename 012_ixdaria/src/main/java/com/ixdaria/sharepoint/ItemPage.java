/*
 * Holds one page of listed items, a flag saying whether more pages follow, and the token-based
 * info for fetching the next page.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ItemPage
{
	private List items;
	private boolean hasMore;
	private TokenNextInfo nextInfo;

	/**
	 * Starts with an empty list, hasMore set to true and no next info.
	 */
	protected ItemPage()
	{
		this(new LinkedList(), true, null);
	}

	protected ItemPage(List items, boolean hasMore, TokenNextInfo nextInfo)
	{
		this.items = items;
		this.hasMore = hasMore;
		this.nextInfo = nextInfo;
	}

	public List getItems()
	{
		return items;
	}

	public boolean hasMore()
	{
		return hasMore;
	}

	public TokenNextInfo getNextInfo()
	{
		return nextInfo;
	}
}

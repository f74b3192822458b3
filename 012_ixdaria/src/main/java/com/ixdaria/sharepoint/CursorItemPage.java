/*
 * Holds one page of list items together with a cursor and a next token. The token-only constructor
 * gives an empty page, marked as having more items, with no cursor.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class CursorItemPage extends ItemPage
{
	private ListItemCursor cursor = null;

	// input next token
	private String token;

	/**
	 * The empty item list and the hasMore value of true come from ItemPage's no-argument
	 * constructor.
	 */
	protected CursorItemPage(String token)
	{
		super();
		this.token = token;
	}

	protected CursorItemPage(List items, ListItemCursor cur, String next, boolean hasMore, TokenNextInfo nextInfo)
	{
		super(items, hasMore, nextInfo);
		cursor = cur;
		token = next;
	}

	/**
	 * Returns null for pages built with the token-only constructor.
	 */
	public ItemCursor getCursor()
	{
		return cursor;
	}

	// output next token
	public String getNextToken()
	{
		return token;
	}
}

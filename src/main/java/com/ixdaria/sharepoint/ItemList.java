/*
 * Wraps a raw List of items, read through its only getter.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class ItemList
{
	private List items;

	public List getItems()
	{
		return items;
	}

}

/*
 * Wraps a single ItemList, read through its only getter.
 */
package com.ixdaria.sharepoint;

public class ItemContainer
{
	private ItemList itemList;

	public ItemList getItemList()
	{
		return itemList;
	}

}

/*
 * Pairs a display name and a selection flag with the ListItem it stands for.
 */
package com.ixdaria.cbs;

import com.renronor.share.ListItem;

public class ListEntry
{
	public String name;

	public boolean selected;
	
	public ListItem item;
	
	ListEntry(String name, boolean selected, ListItem item)
	{
		this.name = name;
		this.selected = selected;
		this.item = item;
	}
}

// Written for this build: the list item the list item responses (ListItemResponse, ListItemListResponse) read; a ListItem parsed from its Atom entry.
package com.renronor.share;

/**
 * A SharePoint list item as the list item responses return it; parsing and the item's fields are
 * {@link ListItem}'s.
 */
public class ListItem2 extends ListItem
{
	public ListItem2()
	{
		super();
	}
}

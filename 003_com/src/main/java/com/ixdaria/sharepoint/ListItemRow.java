/*
 * Sort key that orders list items by an int index; built from an item, the index is the item's id.
 * compareTo looks only at the indices, so two rows with equal index compare as 0.
 */
package com.ixdaria.sharepoint;

public class ListItemRow implements SortKey
{
	private int index;

	private SharePointListItem item;

	public ListItemRow()
	{
	}

	public ListItemRow(int index)
	{
		this(index, (SharePointListItem)null);
	}

	/**
	 * item must be non-null, since its id is read here.
	 */
	public ListItemRow(SharePointListItem item)
	{
		this(item.getId(), item);
	}

	public ListItemRow(int index, SharePointListItem item)
	{
		this.index = index;
		this.item = item;
	}

	public SharePointListItem getItem()
	{
		return item;
	}

	public int compareTo(Object other)
	{
		if (this == other)
		{
			return 0;
		}
		else if (other instanceof ListItemRow)
		{
			ListItemRow cp = (ListItemRow)other;
			return Integer.compare(index, cp.index);
		}
		else
		{
			// Comparing with anything other than a ListItemRow, including null, throws.
			throw new RuntimeException("[ListItemRow.compareTo] other is not of ListItemRow type!");
		}
	}
}

/*
 * Wraps an optional ListItem with an integer id, so rows can be ordered by that id alone through
 * compareTo.
 */
package com.syterel.share;

import com.ixdaria.afc.db.tmp.d;

/**
 * 将ListItem封装一层的行对象,按ID进行比较排序.
 */
public class ListItemRow implements d
{					
	private int iId; 
	private ListItem listItem; 
	
	public ListItemRow()
	{
	}
	
	public ListItemRow(int iId)
	{
		// No item is attached, so getListItem returns null for rows built this way.
		this(iId, null);
	}
	
	public ListItemRow(ListItem listItem)
	{
		// The item's id is read once here; changing the item's id later does not change this row's
		// ordering.
		this(listItem.getId(), listItem);
	}
	
	public ListItemRow(int iId, ListItem listItem)
	{
		this.iId = iId;
		this.listItem = listItem;
	}
		
	/**
	 * Represents the ListItem object that represents an item in a list.
	 */
	public ListItem getListItem()
	{
		return listItem;
	}
	
	//implements d
	@Override
	public int compareTo(Object obj)
	{
		int result = 0;

		if( this == obj )
		{
			result = 0;
		}
		else if (!(obj instanceof ListItemRow))
		{
			// Null or non-row arguments throw instead of comparing.
			throw new RuntimeException( "[ListItemRow.compareTo] other is not of ListItemRow type!" );
		}
		else
		{
			ListItemRow other = (ListItemRow)obj;			
			// Only ids decide the order: ids 3 and 7 give a negative result, and equal ids give 0
			// even when the items differ.
			result = Integer.compare(iId, other.iId); // 计算结果			
		}

		return result;
	}
}

/*
 * Matches an item by numeric list item ID; a null item never matches. fetchFilteredPage sends the
 * same ID as a text equality query on the ID field.
 */
package com.ixdaria.sharepoint;

public class IdItemFilter extends ItemFilter
{
	int id;

	@Override
	public boolean matches(SharePointListItem item)
	{
		return ( item == null ) ? false : id == item.getId();
	}

	@Override
	public String toString()
	{
		return "ItemFilter.Id{iId=" + id + "}";
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return super.copy();
	}

}

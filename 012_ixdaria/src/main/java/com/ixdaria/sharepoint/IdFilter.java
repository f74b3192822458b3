/*
 * Accepts a non-null item whose numeric ID equals id. The id field stays 0 unless code in the same
 * package sets it.
 */
package com.ixdaria.sharepoint;

public class IdFilter extends ItemFilter
{

	int id;

	@Override
	public boolean accept(Source2 item)
	{
		return item != null && id == item.getId();
	}

	@Override
	public String toString()
	{
		return "ItemFilter.Id{iId=" + id + '}';
	}

	@Override
	protected Object clone()
		throws CloneNotSupportedException
	{
		return super.shallowCopy();
	}
}

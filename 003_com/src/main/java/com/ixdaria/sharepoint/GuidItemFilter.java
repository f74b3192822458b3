/*
 * Matches an item whose GUID equals the stored string; a null item never matches. The
 * constructor's argument is stored as that GUID. fetchFilteredPage also sends it as a server-side
 * GUID equality query.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class GuidItemFilter extends ItemFilter
{
	String guid;

	public GuidItemFilter(String fileRef)
	{
		this.guid = fileRef;
	}

	@Override
	public boolean matches(SharePointListItem item)
	{
		return ( item == null ) ? false : StringUtil.isEqual( guid, item.getGuid() );
	}

	@Override
	public String toString()
	{
		return "ItemFilter.Guid{sGuid=" + guid + "}";
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		// Ends in ItemFilter.copy, which is a shallow Object.clone.
		return super.copy();
	}

}

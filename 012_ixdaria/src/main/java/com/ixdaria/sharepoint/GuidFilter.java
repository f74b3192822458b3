/*
 * Accepts an item only when its GUID equals the stored string under StringUtil.isEqual. A null
 * item is rejected.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class GuidFilter extends ItemFilter
{

	String guid;

	public GuidFilter(String guidString)
	{
		guid = guidString;
	}

	@Override
	public boolean accept(Source2 item)
	{
		return item != null
						&& StringUtil.isEqual(guid, item.getGuid());
	}

	@Override
	public String toString()
	{
		return "ItemFilter.Guid{sGuid=" + guid + '}';
	}

	@Override
	protected Object clone()
		throws CloneNotSupportedException
	{
		// Clones through ItemFilter's shallowCopy, which is Object.clone, so the copy holds the
		// same guid reference.
		return super.shallowCopy();
	}
}

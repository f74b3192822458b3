package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.ListItem;

/**
 * A test on list items (by GUID, id, folder or title) used to narrow a list item query. Filters
 * are copied through duplicate, which clone routes to.
 */
public abstract class ItemFilter implements Cloneable
{
	public abstract boolean matches(ListItem item);

	protected ItemFilter duplicate() throws CloneNotSupportedException
	{
		return (ItemFilter) super.clone();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return duplicate();
	}
}

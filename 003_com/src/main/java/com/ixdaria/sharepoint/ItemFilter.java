/*
 * Base of the list item predicates. clone and copy both yield shallow Object.clone copies, and the
 * overrides in subclasses all end at copy here.
 */
package com.ixdaria.sharepoint;

public abstract class ItemFilter implements Cloneable
{

	public abstract boolean matches(SharePointListItem item);

	protected ItemFilter copy() throws CloneNotSupportedException
	{
		// The class implements Cloneable, so Object.clone succeeds here.
		return (ItemFilter)super.clone();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

}

package com.ixdaria.sharepoint;

/**
 * Item predicate; copies are shallow, so subclass fields are shared by reference.
 */
public abstract class ItemFilter
	implements Cloneable
{

	public abstract boolean accept(Source2 item);

	/**
	 * Make a shallow copy of the object
	 * 
	 * @return the copy
	 * @throws CloneNotSupportedException
	 */
	protected ItemFilter shallowCopy()
		throws CloneNotSupportedException
	{
		return (ItemFilter) super.clone();
	}

	@Override
	protected Object clone()
		throws CloneNotSupportedException
	{

		return shallowCopy();
	}

}

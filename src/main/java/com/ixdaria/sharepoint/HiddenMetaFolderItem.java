package com.ixdaria.sharepoint;

/**
 * Node that matches every search filter, unlike its parent.
 */
public class HiddenMetaFolderItem extends DummyFolderItem
{
	/**
	 * Always return true
	 * 
	 * @param filter
	 *        search filter object
	 * 
	 * @return true
	 */
	@Override
	public boolean matches(SearchFilter filter)
	{
		return true;
	}
}

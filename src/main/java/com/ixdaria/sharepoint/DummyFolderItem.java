package com.ixdaria.sharepoint;

/**
 * Node that never matches a search filter, which leaves placeholder folders out of search results.
 */
public class DummyFolderItem extends DummyFolderItemBase
{
	/**
	 * Always return false
	 * 
	 * @param filter
	 *        search filter object
	 * @return false
	 */
	@Override
	public boolean matches(SearchFilter filter)
	{
		return false;
	}
}

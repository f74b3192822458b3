package com.ixdaria.sharepoint;

import java.util.ArrayList;

/**
 * A list holding the single cache file name.
 */
class CacheNameList extends ArrayList
{
	final AbstractRestoreCmd owner;
	
	CacheNameList(AbstractRestoreCmd owner)
	{
		super();
		this.owner = owner;
		// The list always starts with the one name "cache".
		add("cache");
	}
}

package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bounded map of open restore sources that closes a source as it drops it.
 */
class SourceCache extends LinkedHashMap
{
	final RestoreSourceManager owner;

	SourceCache(RestoreSourceManager owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest)
	{
		// LinkedHashMap calls this after each put. The 21st entry pushes out the first, whose
		// close errors are printed while the entry is still removed.
		if (size() > 20)
		{
			try
			{
				((RestoreSource) eldest.getValue()).close();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
}

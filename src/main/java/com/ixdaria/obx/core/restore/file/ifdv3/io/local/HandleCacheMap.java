/*
 * Insertion-ordered map of releasable handles by key that releases and evicts its oldest entry
 * once its size passes the owning cache's maxSize.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import java.util.LinkedHashMap;
import java.util.Map;

class HandleCacheMap extends LinkedHashMap<String, Releasable>
{
	final FileHandleCache cache;

	HandleCacheMap(FileHandleCache pCache)
	{
		super();
		cache = pCache;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, Releasable> pEldest)
	{
		if (size() > cache.maxSize)
		{
			try
			{
				// A failing release is only printed, and the entry is removed anyway.
				pEldest.getValue().release();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			return true;
		}
		return false;
	}
}

// Bounded cache of open local file handles: written for this build, in no file (put/remove from LocalRandomAccessStream, maxSize and the eviction map from HandleCacheMap, which named it HandleCache; flattened twin sharepoint.ResourceRegistry register/unregister).
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

/**
 * Keeps the open handles by absolute path. Once more than maxSize are open, the oldest one is
 * released (its stream reopens the handle on its next access).
 */
public class FileHandleCache
{
	final int maxSize;

	private final HandleCacheMap handles;

	public FileHandleCache(int maxSize)
	{
		this.maxSize = maxSize;
		this.handles = new HandleCacheMap(this);
	}

	public synchronized void put(String path, Releasable entry)
	{
		handles.put(path, entry);
	}

	public synchronized void remove(String path)
	{
		handles.remove(path);
	}
}

package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

/**
 * A cached object that releases its underlying resource when it is evicted from the cache.
 */
public interface Releasable
{
	/**
	 * Called when the object is evicted from a cache, to free what it holds.
	 */
	public void release();
}

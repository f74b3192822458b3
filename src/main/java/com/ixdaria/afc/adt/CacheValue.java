package com.ixdaria.afc.adt;

/**
 * A cached value that is told each time a cache hands it out.
 */
public interface CacheValue
{
	public void onAccess();
}

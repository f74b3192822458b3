// Written for this build: a cache whose excess entries a swap thread can move out of memory; members taken from its callers (SwapTask, MemoryCache).
package com.ixdaria.afc.db.tmp.cache;

/**
 * A cache that can move its excess entries out of memory. SwapTask calls swap() under the
 * usage monitor's lock whenever the monitor's limit is exceeded.
 */
public interface Swappable
{
    /**
     * Moves the entries over the cache's limit out of memory.
     */
    public void swap();
}

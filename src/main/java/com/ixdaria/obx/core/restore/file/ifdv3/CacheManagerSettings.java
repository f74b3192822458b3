/*
 * Hands a chunk cache to the restore manager, which then only flushes it on destroy instead of
 * destroying it.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreChunkCache;

public class CacheManagerSettings extends FileProcessor
{
    private RestoreChunkCache cacheManager;

    public CacheManagerSettings()
    {
    }

    public RestoreChunkCache getCacheManager()
    {
        return cacheManager;
    }
}

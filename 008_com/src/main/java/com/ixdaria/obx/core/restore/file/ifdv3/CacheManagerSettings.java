package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.obx.core.restore.file.ifdv3.cache.ChunkDataCache;

/**
 * Gives the restore manager a ready chunk cache, which it then closes but does not destroy.
 */
public class CacheManagerSettings extends FileProcessor
{
    private ChunkDataCache cacheManager;

    public CacheManagerSettings()
    {
    }

    public ChunkDataCache getCacheManager()
    {
        return cacheManager;
    }
}

/*
 * Builds a RestoreChunkCache from a CacheControl and a path, then hands it out. A RestoreManager
 * given these settings uses that cache and only flushes it during cleanUp.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.obx.core.restore.file.RestoreLoggerBase;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreChunkCache;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreLogger;

import java.io.File;

public class RestoreCacheSettings extends FileProcessor
{
	private final RestoreChunkCache cacheManager;

	public RestoreCacheSettings(CacheControl cacheManager, File pathResource)
	{
		// The default logger prints info and error messages to standard output and never reports
		// cancellation.
		this(new RestoreLogger()
		{
			@Override
			public boolean isCancelled2()
			{
				return false;
			}

			@Override
			public void logInfo(String message)
			{
				System.out.println("[HIDE]" + message);
			}

			@Override
			public void logError(String message, Throwable t)
			{
				System.out.println("[ERRO] " + RestoreLoggerBase.describe(message, t, null));
			}
		}, cacheManager, pathResource);
	}

	public RestoreCacheSettings(RestoreLogger logger, CacheControl cacheManager, File pathResource)
	{
		// The cache is created once here, and every getCacheManager call returns that same
		// instance.
		this.cacheManager = new RestoreChunkCache(logger, cacheManager, pathResource);
	}

	public RestoreChunkCache getCacheManager()
	{
		return this.cacheManager;
	}
}

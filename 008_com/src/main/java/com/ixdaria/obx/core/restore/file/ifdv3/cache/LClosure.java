/*
 * Adapts a ChunkDataCache to the Clock interface of the temporary cache table, passing through the
 * cache's trace, verbose and closing state. Persistence is fixed on, and the eviction, stats and
 * swap flags all follow the cache's verbose setting.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Clock;

class LClosure implements Clock
{
	final ChunkDataCache cache;

	LClosure(ChunkDataCache cache)
	{
		this.cache = cache;
	}

	@Override
	public boolean isTraceEnabled()
	{
		return cache.isTrace();
	}

	@Override
	public boolean isPersistent()
	{
		return true;
	}

	@Override
	public boolean isVerboseEnabled()
	{
		return cache.isVerbose();
	}

	@Override
	public boolean isEvictionEnabled()
	{
		return cache.isVerbose();
	}

	@Override
	public boolean isClosing()
	{
		return cache.isClosing();
	}

	@Override
	public boolean isStatsEnabled()
	{
		return cache.isVerbose();
	}

	@Override
	public boolean isSwapEnabled()
	{
		return cache.isVerbose();
	}

	@Override
	public void log(String message)
	{
		// Messages go to the cache log under the "tmpTBL" tag, with false as the third argument.
		cache.log("tmpTBL", message, false);
	}
}

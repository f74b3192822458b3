package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;

// The cache-table logger of RestoreChunkCache: routes the TemporaryCacheTable/MemoryCache/usage-monitor debug switches and log lines
// to the owner's flags and log (flattened twin 012 sharepoint.CacheTableCallback); written for this build, in no file.
class CacheUsageLogger implements Logger2
{
	private final RestoreChunkCache owner;

	CacheUsageLogger(RestoreChunkCache owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean isMemoryDebug()
	{
		return owner.isIndexDebug();
	}

	@Override
	public boolean isCacheDebug()
	{
		return owner.isChunkDebug();
	}

	@Override
	public boolean isDataDebug()
	{
		return owner.isDataDebug();
	}

	@Override
	public boolean isBakDebug()
	{
		return owner.isBakDebug();
	}

	@Override
	public boolean isIndexDebug()
	{
		return owner.isIndexDebug();
	}

	@Override
	public void log(String msg)
	{
		owner.logMessage("tmpTBL", msg, false);
	}
}

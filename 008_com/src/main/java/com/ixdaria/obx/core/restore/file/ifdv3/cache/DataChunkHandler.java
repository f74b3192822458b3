/*
 * Contract for a handler that attaches to a cloud and a DataChunkQueue, exposes a CacheHandle, and
 * reports as a Boolean whether a given cid and gid are cached.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.backup.cmd.CacheHandle;
import com.ixdaria.backup.cmd.DataChunkQueue;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

public interface DataChunkHandler
{
	public void attach(RemoteBDB$Cloud cloud, DataChunkQueue bdb);

	public CacheHandle getCache();

	public Boolean isCached(int cid, long gid);
}

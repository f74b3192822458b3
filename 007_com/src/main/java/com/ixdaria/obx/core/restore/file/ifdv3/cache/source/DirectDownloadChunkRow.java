package com.ixdaria.obx.core.restore.file.ifdv3.cache.source;

// Row of the direct-download memory caches (DDL1/DDL2 of DirectDownloadCache), written for this build, in no file.

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.ani.db.tmp.cache.CacheSize;

/**
 * A downloaded backup-file chunk held in memory: keyed by backup file id and remote flag (the
 * probe DirectDownloadCache.loadChunk builds carries no data); its usage size is the chunk size.
 */
public class DirectDownloadChunkRow implements Row2<DirectDownloadChunkRow>
{
	private final long bakFileId;
	private final boolean remote;
	@CacheSize private final long lSize;
	private final DirectDownloadBakSourceDataBuffer data;

	public DirectDownloadChunkRow(long bakFileId, long chunkSize, boolean remote, DirectDownloadBakSourceDataBuffer data)
	{
		this.bakFileId = bakFileId;
		this.lSize = chunkSize;
		this.remote = remote;
		this.data = data;
	}

	public long getBakFileId()
	{
		return bakFileId;
	}

	public long getChunkSize()
	{
		return lSize;
	}

	public boolean isRemote()
	{
		return remote;
	}

	public DirectDownloadBakSourceDataBuffer getData()
	{
		return data;
	}

	@Override
	public String toString()
	{
		return "[DirectDownloadChunkRow] bakFileId='" + bakFileId + "', size='" + lSize + "', remote='" + remote + "', hasData='" + (data != null) + "'";
	}

	//--- Row2 Implementation Start ---
	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof DirectDownloadChunkRow)) return false;
		return compareTo((DirectDownloadChunkRow)other) == 0;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(bakFileId) * 31 + (remote ? 1 : 0);
	}

	@Override
	public int compareTo(DirectDownloadChunkRow other)
	{
		if (this == other) return 0;
		int c = Long.compare(bakFileId, other.bakFileId);
		return (c != 0) ? c : Boolean.compare(remote, other.remote);
	}
	//--- Row2 Implementation End ---
}

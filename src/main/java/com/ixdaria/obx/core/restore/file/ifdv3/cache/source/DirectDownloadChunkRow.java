package com.ixdaria.obx.core.restore.file.ifdv3.cache.source;

// Row of the direct-download memory caches (DDL1/DDL2 of DirectDownloadCache), written for this build, in no file.

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.ani.db.tmp.cache.CacheSize;

/**
 * A downloaded backup-file chunk held in memory: keyed by backup file (block) id, chunk id and
 * shared-block flag (DirectDownloadCache.loadChunk passes DownloadChunkInfo.getChunkSize, which
 * holds the chunk id, and isRemote, the shared-block flag; its probe carries no data); its usage
 * size is the size of its data.
 */
public class DirectDownloadChunkRow implements Row2<DirectDownloadChunkRow>
{
	private final long bakFileId;
	private final long chunkId;
	private final boolean remote;
	@CacheSize private final long lSize;
	private final DirectDownloadBakSourceDataBuffer data;

	public DirectDownloadChunkRow(long bakFileId, long chunkId, boolean remote, DirectDownloadBakSourceDataBuffer data)
	{
		this.bakFileId = bakFileId;
		this.chunkId = chunkId;
		this.lSize = (data != null) ? data.getCount() : 0;
		this.remote = remote;
		this.data = data;
	}

	public long getBakFileId()
	{
		return bakFileId;
	}

	public long getChunkId()
	{
		return chunkId;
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
		return "[DirectDownloadChunkRow] bakFileId='" + bakFileId + "', chunkId='" + chunkId + "', size='" + lSize + "', remote='" + remote + "', hasData='" + (data != null) + "'";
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
		return (Long.hashCode(bakFileId) * 31 + Long.hashCode(chunkId)) * 31 + (remote ? 1 : 0);
	}

	@Override
	public int compareTo(DirectDownloadChunkRow other)
	{
		if (this == other) return 0;
		int c = Long.compare(bakFileId, other.bakFileId);
		if (c == 0) c = Long.compare(chunkId, other.chunkId);
		return (c != 0) ? c : Boolean.compare(remote, other.remote);
	}
	//--- Row2 Implementation End ---
}

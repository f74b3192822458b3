package com.ixdaria.obx.core.restore.file.ifdv3.cache.source;

// Written for this build (in no file), from its callers: DirectDownloadCache.createSource makes one
// per restore stream (RestoreChunkCache.getSource, BaseRestoreStream), which reads the chunks it
// may take directly through createBuffer and calls release when it closes.

import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreIOException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadCache;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DownloadChunkInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * A restore stream's handle on the direct-download cache. The first time the stream asks for a
 * chunk it is looked up and kept in DDL1 only; when the same stream asks for it again (a random
 * access stream reading a range twice) the chunk is taken into DDL2, where chunks that are read
 * more than once are kept.
 */
public class BakSourceDataBufferFactory
{
	private final DirectDownloadCache cache;

	private final long id;

	/** The chunks (block id, chunk id, shared flag) this stream has asked for. */
	private final Set<String> requested = new HashSet<String>();

	private volatile boolean released = false;

	public BakSourceDataBufferFactory(DirectDownloadCache cache, long id)
	{
		this.cache = cache;
		this.id = id;
	}

	public long getId()
	{
		return id;
	}

	/**
	 * The chunk's data from the direct-download cache, downloaded from its BAK file when not cached.
	 * With verify, data whose checksum does not match the chunk's raw checksum is marked corrupted, so
	 * the caller, which takes only dirty or zero buffers, reads the chunk through the cache manager
	 * instead.
	 */
	public DirectDownloadBakSourceDataBuffer createBuffer(CloudBasic cloud, DownloadChunkInfo chunk, boolean verify) throws Exception
	{
		if (released)
		{
			throw new IllegalStateException("[BakSourceDataBufferFactory] Source " + id + " is released already");
		}

		// DownloadChunkInfo's positional names: getLength is the block id, getChunkSize the chunk id,
		// isRemote the shared-block flag (RestoreFileChunkInfo.toCacheRow).
		long blockId = chunk.getLength();
		boolean firstRequest;
		synchronized (requested)
		{
			firstRequest = requested.add(blockId + "_" + chunk.getChunkSize() + "_" + chunk.isRemote());
		}

		DirectDownloadBakSourceDataBuffer buffer = cache.loadChunk(cloud, chunk, firstRequest, blockId);

		DeltaConstants.ChunkChecksum expected = chunk.getChecksum();
		if (verify && expected != null && buffer.isDirty()
			&& !expected.equals(DeltaConstants.ChunkChecksum.compute(buffer.getData(), buffer.getCapacity(), buffer.getCount(), expected.getType())))
		{
			buffer.markCorrupted(new RestoreIOException("Checksum incorrect for direct downloaded chunk id = " + chunk.getChunkSize() + " of block id = " + blockId, null));
		}
		return buffer;
	}

	/** Called when the stream closes: the chunks stay cached for other streams; this handle takes no more requests. */
	public void release()
	{
		released = true;
		synchronized (requested)
		{
			requested.clear();
		}
	}
}

/*
 * Serves every block from one pooled byte array rather than reading storage: openStream exposes
 * the array's first getUsedRefCount bytes, and release hands the array back to the pool once.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class BufferedChunkSource extends ChunkSource {
	// shared buffer
	private byte[] buffer;

	protected BufferedChunkSource(ChunkLogger context, CloudBasic session, ChunkInfoSnapshot chunkInfo) {
		super(context, session);
		// Acquires the larger of the two fixed sizes when the chunk is dirty, otherwise the
		// smaller one.
		this.buffer = BufferPool.shared.acquire(chunkInfo.isDirty() ? 33554432 : 4194304);
	}

	@Override
	protected InputStream openStream(ChunkBlockInfo ref) {
		return new ByteArrayInputStream(buffer, 0, ref.getUsedRefCount());
	}

	@Override
	public void release() {
		if (buffer != null) {
			BufferPool.shared.release(buffer);
			buffer = null;
		}
	}
}

package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferPool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class MemoryRestoreSource extends RestoreSource
{
	private byte[] buffer;

	protected MemoryRestoreSource(OperationStatus manager, CloudBasic storage, ChunkBlockRow chunkBlockRow)
	{
		super(manager, storage);
		// The buffer is 32 MiB for large-buffer rows and 4 MiB otherwise.
		int bufferSize = chunkBlockRow.isLargeBuffer() ? 33554432 : 4194304;
		this.buffer = BufferPool.instance.allocate(bufferSize);
	}

	@Override
	protected InputStream openInputStream(ChunkBlockInfo chunkBlockInfo)
	{
		// If getUsedRefCount exceeds the buffer length, ByteArrayInputStream limits the stream to
		// the end of the array.
		return new ByteArrayInputStream(buffer, 0, chunkBlockInfo.getUsedRefCount());
	}

	@Override
	public void close()
	{
		if (buffer != null)
		{
			BufferPool.instance.release(buffer);
			buffer = null;
		}
	}
}

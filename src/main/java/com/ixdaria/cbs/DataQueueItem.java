/*
 * Carries one block from the producer to the consumer in a pooled buffer, along with its file
 * offset and block index. length is set after the read and is shorter than the buffer only for the
 * last block. release returns the buffer once; the null check makes further calls do nothing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferPool;

class DataQueueItem extends QueueItem
{
	byte[] buffer;
	long offset;
	int length;
	int chunkIndex;
	
	DataQueueItem(int blockSize, long offset, int index)
	{
		buffer = BufferPool.SINGLETON.allocByteArray(blockSize);
		this.offset = offset;
		length = 0;
		chunkIndex = index;
	}
	
	final void setLength(int length)
	{
		this.length = length;
	}
	
	@Override
	protected void release()
	{
		if (buffer != null)
		{
			BufferPool.SINGLETON.recycle(buffer);
			buffer = null;
		}
	}
}

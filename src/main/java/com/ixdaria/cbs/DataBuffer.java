package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants.CacheSize;

/**
 * Reusable byte buffer taken from the shared BufferPool that is also passed through ChunkQueue.
 */
public class DataBuffer extends AbstractItem
{
	private byte[] buffer = null;
	
	private int sizeType;
	
	private int segmentNo = 0;

	/**
	 * A second call does nothing, because the reference is cleared after recycling.
	 */
	public void release()
	{
		if (this.buffer != null)
		{
			BufferPool.SINGLETON.recycle(this.buffer);
			
			this.buffer = null;
		}
	}
	
	public void allocate (int sizeType, int segmentNo)
	{
		//discard previously allocated buffer if required buffer size is larger than previously allocated buffer
		
		this.sizeType = sizeType;
		
		this.segmentNo = segmentNo;
		
		int size = CacheSize.getInstance( this.sizeType ).getSize();
		
		// The buffer only grows. A smaller size type keeps the larger array, so getBuffer().length
		// may exceed the size of sizeType.
		if (this.buffer != null && this.buffer.length < size)
		{
			//needs to allocate a larger buffer, release the smaller buffer first
			
			BufferPool.SINGLETON.recycle(this.buffer);
			
			this.buffer = null;
		}
		
		if (this.buffer == null)
		{
			this.buffer = BufferPool.SINGLETON.allocByteArray(size);
		}
	}
	
	public byte[] getBuffer()
	{
		return this.buffer;
	}
	
	public int getSizeType()
	{
		return this.sizeType;
	}
	
	public int getSegmentNo()
	{
		return this.segmentNo;
	}

	// Length-based use (007 BaseRestoreStream and RestoreChunkCache): the chunk bytes and the
	// stored size they were transferred as.
	private int length = 0;

	private int transferSize = 0;

	/**
	 * Makes room for length bytes (from the pool, as allocate); slot is the stored size of the
	 * chunk, counted as download progress.
	 */
	public void setRange(int length, int slot)
	{
		if (this.buffer != null && this.buffer.length < length)
		{
			BufferPool.SINGLETON.recycle(this.buffer);
			this.buffer = null;
		}
		if (this.buffer == null)
		{
			this.buffer = BufferPool.SINGLETON.allocByteArray(length);
		}
		this.length = length;
		this.transferSize = slot;
	}

	public byte[] getData()
	{
		return this.buffer;
	}

	public int getLength()
	{
		return this.length;
	}

	public int getTransferSize()
	{
		return this.transferSize;
	}
}

/*
 * Carries one block read from the source, in a buffer taken from BufferPool. release returns the
 * buffer to the pool and clears the field, so a second release does nothing. readSize counts the
 * valid bytes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.BufferPool; // ObcsBackupInputStream.BufferPool -> the built shared afc.io.BufferPool (ObcsBackupInputStream.bufferPool = BufferPool.INSTANCE)
import com.ixdaria.afc.io.ObcsBackupInputStream;

class ReadUnit extends QueuedUnit
{
	byte[] buffer;
	long offset;
	int readSize;
	int blockIndex;
	
	ReadUnit(int size, long offset, int blockIndex)
	{
		this.buffer = BufferPool.allocate(size);
		this.offset = offset;
		this.readSize = 0;
		this.blockIndex = blockIndex;
	}

	final void setReadSize(int size)
	{
		this.readSize = size;
	}

	@Override
	protected void release()
	{
		if (this.buffer != null)
		{
			BufferPool.release(this.buffer);
			this.buffer = null;
		}
	}
}

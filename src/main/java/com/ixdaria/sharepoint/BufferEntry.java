/*
 * Records when a pooled buffer was saved and returns it to a BufferPool according to its runtime
 * type.
 */
package com.ixdaria.sharepoint;

import java.nio.ByteBuffer;

class BufferEntry
{
	final Object value;
	final long savedTime;

	public BufferEntry(Object value, long savedTime)
	{
		this.value = value;
		this.savedTime = savedTime;
	}

	public void release(BufferPool pool, boolean recycle)
	{
		if (value instanceof ByteBuffer)
		{
			pool.recycle((ByteBuffer)value, recycle);
		}
		else
		{
			// Any value that is not a ByteBuffer is cast to byte[].
			pool.recycle((byte[]) value, recycle);
		}
	}
}

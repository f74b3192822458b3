package com.ixdaria.sharepoint;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedDeque;

class BufferBucket
{
	private final ConcurrentLinkedDeque buffers = new ConcurrentLinkedDeque();
	final int size;

	public BufferBucket(int size)
	{
		this.size = size;
	}

	/**
	 * Synchronized method to add buffer to this list
	 * @param buffer The buffer to be saved
	 */
	final synchronized void addBuffer(Object buffer)
	{
		// Saving one object twice would let two callers get the same buffer.
		if (!BufferPool.SUPPRESS_DUPLICATE_CHECKS)
		{
			for (Object obj : buffers)
			{
				BufferEntry entry = (BufferEntry)obj;
				if (entry.value == buffer)
				{
					throw new RuntimeException(
							"[BufferPool.SavedBuffer.addBuffer] Warning: Buffer should never be added again. Please check the source code");
				}
			}
		}

		BufferEntry e = new BufferEntry(buffer, System.currentTimeMillis());
		buffers.add(e);
	}

	/**
	 * Unsynchronized method to take buffer from this list
	 * @return The most recently saved buffer
	 */
	final Object takeBuffer()
	{
		// Newest first. An empty bucket throws NoSuchElementException, which the pool turns into a
		// new allocation.
		BufferEntry e = (BufferEntry) buffers.removeLast();
		return e.value;
	}

	/**
	 * Unsynchronized method to recycle expired buffers from this list
	 * @param pool The pool owning this list
	 * @param now The current time in milliseconds
	 */
	final void evictExpired(BufferPool pool, long now)
	{
		try
		{
			while (true)
			{
				// The head holds the oldest entry, and the first unexpired one is put back and
				// ends the scan.
				BufferEntry be = (BufferEntry) buffers.removeFirst();
				if (now < be.savedTime + pool.timeoutMillis)
				{
					buffers.addFirst(be);
					break;
				}
				// Freed, not saved again.
				be.release(pool, false);
			}
		}
		catch (NoSuchElementException e)
		{
			// Buffers are empty!
		}
	}

	final boolean isEmpty()
	{
		return buffers.isEmpty();
	}

}

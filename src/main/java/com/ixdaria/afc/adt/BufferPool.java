package com.ixdaria.afc.adt;

import java.util.Iterator;

/**
 * A queue of free buffers that are handed out again before new ones are made. The holder counts
 * the buffers it has made and keeps the pool within its limit; it also locks on the pool and waits
 * on it for a buffer to come back (so take and release are called under that lock).
 * Members under the names the callers use: take/release/buffers (the index), poll/put/elements
 * (the shared-block pool and the 008 index).
 */
public interface BufferPool
{
	/** Removes and returns the oldest free buffer, or null when none is free. */
	Object take();

	/** Puts a buffer back at the end of the queue. */
	void release(Object buffer);

	/** The free buffers, oldest first. */
	Iterator buffers();

	/** The number of free buffers. */
	int size();

	/** Drops every free buffer. */
	void clear();

	default Object poll()
	{
		return take();
	}

	/** Declares the interrupt of the callers' blocking-pool form (they catch it); this pool does not wait. */
	default void put(Object buffer) throws InterruptedException
	{
		release(buffer);
	}

	default Iterator elements()
	{
		return buffers();
	}
}

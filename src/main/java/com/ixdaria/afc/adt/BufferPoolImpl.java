package com.ixdaria.afc.adt;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * A BufferPool kept in a first-in first-out queue sized for the given number of buffers. The size
 * is the number its holder may make; the holder checks it before putting a buffer back.
 */
public class BufferPoolImpl implements BufferPool
{
	private final ArrayDeque<Object> free;

	public BufferPoolImpl(int size)
	{
		this.free = new ArrayDeque<Object>(Math.max(size, 1));
	}

	public Object take()
	{
		return free.pollFirst();
	}

	public void release(Object buffer)
	{
		free.addLast(buffer);
	}

	public Iterator buffers()
	{
		return free.iterator();
	}

	public int size()
	{
		return free.size();
	}

	public void clear()
	{
		free.clear();
	}
}

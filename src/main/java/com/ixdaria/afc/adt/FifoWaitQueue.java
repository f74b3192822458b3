package com.ixdaria.afc.adt;

import java.util.ArrayDeque;

/**
 * An unbounded WaitQueue that hands items out in the order they were put.
 */
public class FifoWaitQueue implements WaitQueue
{
	private final ArrayDeque<Object> items = new ArrayDeque<Object>();

	@Override
	public synchronized void put(Object item) throws InterruptedException
	{
		items.addLast(item);
	}

	@Override
	public synchronized Object take()
	{
		return items.pollFirst();
	}

	@Override
	public synchronized void clear()
	{
		items.clear();
	}

	@Override
	public synchronized int size()
	{
		return items.size();
	}
}

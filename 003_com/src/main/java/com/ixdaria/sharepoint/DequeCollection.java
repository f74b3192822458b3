/*
 * Wraps one double-ended queue, chosen once at construction. Outside legacy mode it is a
 * ConcurrentLinkedDeque; when SystemInfo.legacyMode is set it is a LinkedList guarded by its own
 * monitor. Exactly one backing field is non-null, and each method branches on concurrentDeque to
 * pick its path. Elements go in at the tail through offerLast or at the head through pushFirst.
 * They come out of either end, and null is returned when the queue is empty.
 */
package com.ixdaria.sharepoint;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedDeque;

// Deque backed by a ConcurrentLinkedDeque, or by a synchronized LinkedList in legacy mode
public class DequeCollection
	extends AbstractCollection
{
	/**
	 * Null in legacy mode, and that null is what sends every call to syncDeque instead.
	 */
	private ConcurrentLinkedDeque concurrentDeque = null;
	private LinkedList syncDeque = null;

	public DequeCollection()
	{
		if (SystemInfo.legacyMode)
		{
			syncDeque = new LinkedList();
		}
		else
		{
			concurrentDeque = new ConcurrentLinkedDeque();
		}
	}

	public boolean offerLast(Object obj)
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.offer(obj);
		}
		else
		{
			synchronized (syncDeque)
			{
				return syncDeque.offer(obj);
			}
		}
	}

	public Object takeLast()
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.pollLast();
		}
		else
		{
			synchronized (syncDeque)
			{
				return syncDeque.pollLast();
			}
		}
	}

	public Object takeFirst()
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.poll();
		}
		else
		{
			synchronized (syncDeque)
			{
				return syncDeque.poll();
			}
		}
	}

	public void pushFirst(Object obj)
	{
		if (concurrentDeque != null)
		{
			concurrentDeque.addFirst(obj);
		}
		else
		{
			synchronized (syncDeque)
			{
				syncDeque.addFirst(obj);
			}
		}
	}

	@Override
	public Iterator iterator()
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.iterator();
		}
		else
		{
			synchronized (syncDeque)
			{
				// Iterates over a copy taken under the lock, so later changes to syncDeque do not
				// affect or break an iteration in progress.
				final Iterator it = new LinkedList(syncDeque).iterator();
				return new Iterator()
				{
					private Object last;

					public boolean hasNext()
					{
						return it.hasNext();
					}

					public Object next()
					{
						return last = it.next();
					}

					// Removes the element from the copy, then removes the first equal element from
					// the live list under the lock.
					public void remove()
					{
						it.remove();
						synchronized (syncDeque)
						{
							syncDeque.remove(last);
						}
					}
				};
			}
		}
	}

	@Override
	public int size()
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.size();
		}
		else
		{
			synchronized (syncDeque)
			{
				return syncDeque.size();
			}
		}
	}
}

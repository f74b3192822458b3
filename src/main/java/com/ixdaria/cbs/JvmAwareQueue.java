package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Queue which is JVM version aware: a synchronized LinkedList is used on JVM 1.6,
 * otherwise a ConcurrentLinkedDeque
 * 
 */
public class JvmAwareQueue<E> extends AbstractCollection<E>
{    
	/**
	 * Exactly one of these two fields is non-null, and every method branches on concurrentDeque.
	 */
	private ConcurrentLinkedDeque<E> concurrentDeque = null;
	private LinkedList<E> linkedList = null;	
	
	public JvmAwareQueue()
	{
		if (SystemInfo.IS_JVM_16)		
		{
			linkedList = new LinkedList<E>();
		}
		else
		{
			concurrentDeque = new ConcurrentLinkedDeque<E>();
		}
	}

	/**
	 * add element at the end of the queue
	 * @return boolean: true if success. otherwise, false
	 */
	public boolean offerLast(E e)
	{
		if (concurrentDeque != null)
		{
			// offer appends at the tail, so offerLast followed by pollFirst gives first-in,
			// first-out order.
			return concurrentDeque.offer(e);
		}
		else
		{
			// LinkedList is not thread-safe, so each call locks on the list itself.
			synchronized (linkedList)
			{
				return linkedList.offer(e);
			}
		}
	}

	/**
	 * remove the last element
	 * @return the last element and remove it from the queue
	 */
	public E pollLast()
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.pollLast();	
		}
		else
		{
			synchronized (linkedList)
			{
				return linkedList.pollLast();
			}
		}
	}

	/**
	 * remove the first element
	 * @return the first element and remove it from the queue
	 */
	public E pollFirst()
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.poll();
		}
		else
		{
			synchronized (linkedList)
			{
				return linkedList.poll();
			}
		}
	}

	/**
	 * add to beginning of this queue
	 * @param e the element to be added to the head of the queue
	 */
	public void pushFirst(E e)
	{
		if (concurrentDeque != null)
		{
			concurrentDeque.addFirst(e);	
		}
		else
		{
			synchronized (linkedList)
			{
				linkedList.addFirst(e);
			}
		}
	}

	@Override
	public Iterator<E> iterator()
	{
		if (concurrentDeque != null)
		{
			return concurrentDeque.iterator();
		}
		else
		{
			final Iterator<E> snapshot;
			synchronized (linkedList)
			{
				snapshot = new LinkedList<E>(linkedList).iterator();
			}
			return new Iterator<E>()
			{
				private E last;

				public boolean hasNext()
				{
					return snapshot.hasNext();
				}

				public E next()
				{
					last = snapshot.next();
					return last;
				}

				public void remove()
				{
					snapshot.remove();
					synchronized (linkedList)
					{
						linkedList.remove(last);
					}
				}
			};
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
			synchronized (linkedList)
			{
				return linkedList.size();
			}
		}
	}
}

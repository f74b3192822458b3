package com.ixdaria.afc.event;

import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the listeners of an event source. Subclasses fire by walking listeners, either under lock
 * or synchronized on listeners; the list is copy-on-write, so adding or removing a listener during
 * a firing never breaks the walk.
 */
public abstract class EventSupport implements EventSource
{
	/**
	 * Registered listeners in the order they were added; a listener added twice is called twice.
	 */
	protected final List listeners = new CopyOnWriteArrayList();

	/**
	 * Held by the fire methods that deliver one event at a time.
	 */
	protected final Lock lock = new ReentrantLock();

	public void addListener(EventListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(EventListener listener)
	{
		listeners.remove(listener);
	}

	public void removeAllListeners()
	{
		listeners.clear();
	}
}

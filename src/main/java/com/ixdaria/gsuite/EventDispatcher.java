// Written for this build: base of LogEventDispatcher, the source that keeps the event listeners and fires log events to them under one lock; members taken from LogEventDispatcher.
package com.ixdaria.gsuite;

import com.ixdaria.afc.event.EventSource;

import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class EventDispatcher implements EventSource
{
	/** The registered listeners, in the order they were added. */
	protected final List eventListeners = new CopyOnWriteArrayList();

	/** Held while an event is delivered, so events reach every listener one at a time. */
	protected final Lock lock = new ReentrantLock();

	public void addListener(EventListener listener)
	{
		eventListeners.add(listener);
	}

	public void removeListener(EventListener listener)
	{
		eventListeners.remove(listener);
	}

	public void removeAllListeners()
	{
		eventListeners.clear();
	}

	public abstract void fireInfoEvent(Object obj);

	public abstract void fireWarnEvent(Object obj);

	public abstract void fireErrorEvent(Object obj);

	public abstract void fireEvent(Object obj);

	public abstract void fireDebugEvent(String context, Object obj);
}

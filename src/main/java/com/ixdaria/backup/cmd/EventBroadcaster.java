/*
 * Keeps a list of listeners and delivers added and removed notifications to them in the order they
 * registered.
 */
package com.ixdaria.backup.cmd;

import java.util.EventListener;
import java.util.LinkedList;
import java.util.List;

public class EventBroadcaster implements EventSource
{
	private List<EventListener> listeners = new LinkedList<EventListener>();

	public void fireAdded(Object aObject)
	{
		LogMessage2 ce = new LogMessage2(this, aObject);
		// One event object is shared by all listeners, and each listener must be an
		// ObjectEventListener because it is cast here.
		for (EventListener listener : listeners)
		{
			((ObjectEventListener) listener).onAdded(ce);
		}
	}

	public void fireRemoved(Object aObject)
	{
		LogMessage2 ce = new LogMessage2(this, aObject);
		for (EventListener listener : listeners)
		{
			((ObjectEventListener) listener).onRemoved(ce);
		}
	}

	public void addListener(EventListener listener)
	{
		// Duplicates are kept, so a listener added twice is called twice for each event.
		listeners.add(listener);
	}

	public void removeListener(EventListener listener)
	{
		// Null is ignored; otherwise only the first matching entry is removed.
		if (listener != null)
			listeners.remove(listener);
	}
}

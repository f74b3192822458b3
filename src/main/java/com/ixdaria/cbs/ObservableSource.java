/*
 * Keeps listeners in the order added, and fireEvent wraps the reason in one CorruptedIndexEvent
 * and passes it to each listener's onLogEvent.
 */
package com.ixdaria.cbs;

import java.util.EventListener;
import java.util.LinkedList;

public class ObservableSource implements EventSource
{
	protected LinkedList listeners;

	public ObservableSource()
	{
		this.listeners = new LinkedList();
	}

	public void addListener(EventListener sl)
	{
		this.listeners.add(sl);
	}

	public void fireEvent(Object reason)
	{
		CorruptedIndexEvent se = new CorruptedIndexEvent(this, reason);
		// addListener accepts any EventListener, but this loop casts each one to LogEventListener,
		// so any other listener type causes a ClassCastException here.
		for (LogEventListener sl : (LinkedList<LogEventListener>) this.listeners)
		{
			sl.onLogEvent(se);
		}
	}
}

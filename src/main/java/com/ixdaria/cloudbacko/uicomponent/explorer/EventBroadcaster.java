/*
 * Keeps listeners in the order they were added and passes each fired event to every one of them as
 * an ObjectEventListener.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.LicenseEventSourceListener;

import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;

public class EventBroadcaster implements LicenseEventSourceListener
{
	private LinkedList<EventListener> listeners = new LinkedList<EventListener>();

	/**
	 * Each listener must be an ObjectEventListener, since every one is cast to that type before it
	 * is called.
	 */
	public void fireEvent(Object event)
	{
		Iterator<EventListener> it = listeners.iterator();
		EventListener listener = null;
		while(it.hasNext())
		{
			listener = it.next();
			((ObjectEventListener)listener).onEvent(event);
		}
	}

	public void addListener(EventListener listener)
	{
		listeners.add(listener);
	}
}

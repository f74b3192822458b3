/*
 * Keeps listeners in its own list in the order they were added, duplicates included. Each fire
 * method calls the matching ListActionListener callback on every one, so a listener of another
 * type fails with ClassCastException when fired.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.util.EventListener;
import java.util.LinkedList;

public class ListActionBroadcaster extends ListenerList
{
	private LinkedList<EventListener> listeners = new LinkedList<EventListener>();

	public void fireAdd()
	{
		for (EventListener listener : listeners)
		{
			((ListActionListener) listener).onAddRequested();
		}
	}

	@Override
	public void fireStarted()
	{
		for (EventListener listener : listeners)
		{
			((ListActionListener) listener).onStarted();
		}
	}

	@Override
	public void fireStopped()
	{
		for (EventListener listener : listeners)
		{
			((ListActionListener) listener).onStopped();
		}
	}

	public void fireRemove()
	{
		for (EventListener listener : listeners)
		{
			((ListActionListener) listener).onRemoveRequested();
		}
	}

	@Override
	public void addListener(EventListener listener)
	{
		listeners.add(listener);
	}
}

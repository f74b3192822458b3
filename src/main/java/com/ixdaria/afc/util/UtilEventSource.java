/*
 * Dispatches info, warning, error and file-error messages to registered UtilEventListeners. Each
 * fire method copies the inherited listener list into an array and calls every listener in turn,
 * so listeners added or removed during a dispatch affect only later dispatches. Info, warning and
 * error messages are wrapped in an EventModel.ModelObject with this object as source; file errors
 * pass their two strings as they are.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.util.UtilEvent;

import java.util.EventListener;

public class UtilEventSource extends AbstractEvent<UtilEventListener> implements UtilEvent
{
	public UtilEventSource()
	{
	}
	
	public synchronized void fireInfoEvent(Object o)
	{
		EventModel.ModelObject evt = new EventModel.ModelObject(this, o);
		UtilEventListener[] aListeners =
			llListeners.toArray(new UtilEventListener[0]);
		
		for(int i = 0; i < aListeners.length; i++)
			aListeners[i].onInfo(evt);
	}
	
	public synchronized void fireWarnEvent(Object o)
	{
		EventModel.ModelObject evt = new EventModel.ModelObject(this, o);
		UtilEventListener[] aListeners =
			llListeners.toArray(new UtilEventListener[0]);
		
		for(int i = 0; i < aListeners.length; i++)
			aListeners[i].onWarn(evt);
	}

	public synchronized void fireErrorEvent(Object o)
	{
		EventModel.ModelObject evt = new EventModel.ModelObject(this, o);
		UtilEventListener[] aListeners =
			llListeners.toArray(new UtilEventListener[0]);
		
		for(int i = 0; i < aListeners.length; i++)
			aListeners[i].onError(evt);
		
	}
	
	public void fireFileErrorEvent(String s, String type)
	{
		UtilEventListener[] aListeners =
			llListeners.toArray(new UtilEventListener[0]);
		
		for(int i = 0; i < aListeners.length; i++)
			aListeners[i].onFileError(s, type);
		
	}

	public synchronized void addUtilListener(UtilEventListener el)
	{
		if(el == null)
			return;
		
		super.addListener(el);
	}

	@Override
	public void addListener(EventListener el)
	{
		// Routes generic registration through the null check; a listener that is not a
		// UtilEventListener fails the cast with ClassCastException.
		addUtilListener((UtilEventListener) el);
	}
}

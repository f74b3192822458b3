/*
 * Keeps listeners in insertion order. For each fire call it builds one CorruptedIndexEvent from
 * this dispatcher and the given source, and passes it to every listener as a file-added,
 * file-removed or progress notification.
 */
package com.ixdaria.cbs;

import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;

public class EventDispatcher implements EventSource
{
	protected LinkedList listeners = new LinkedList();

	/**
	 * Any EventListener is accepted, but the fire methods cast each one to FileEventListener, so
	 * only listeners of that type can receive events.
	 */
	public void addListener(EventListener listener)
	{
		listeners.add(listener);
	}
	
	public void removeListener(EventListener listener)
	{
		listeners.remove(listener);
	}

	public void fireOpen(Object src)
	{
		CorruptedIndexEvent evt = new CorruptedIndexEvent(this, src);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			EventListener listener = (EventListener)i.next();
			((FileEventListener)listener).onFileAdded(evt);
		}
	}

	public void fireClose(Object src)
	{
		CorruptedIndexEvent evt = new CorruptedIndexEvent(this, src);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			EventListener listener = (EventListener)i.next();
			((FileEventListener)listener).onFileRemoved(evt);
		}
	}

	public void fireTransfer(Object src, String name, long total, long progress)
	{
		CorruptedIndexEvent evt = new CorruptedIndexEvent(this, src);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			EventListener listener = (EventListener)i.next();
			((FileEventListener)listener).onFileProgress(evt, name, total, progress);
		}
	}
}

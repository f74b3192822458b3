/*
 * Sends before-change, after-change or error callbacks to each listener from getListeners,
 * wrapping the data in a new AppEvent whose source is this dispatcher. The inherited read lock is
 * held for the whole loop. Listeners run in turn on the caller's thread, and one that throws stops
 * the rest.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class EventDispatcher
	extends AbstractEventSource
{
	public void fireBeforeChange(Object data)
	{
		readLock.lock();
		try
		{
			AppEvent event = new AppEvent(this, data);
			for (ObjectEventListener listener:(List<ObjectEventListener>)getListeners())
			{
				listener.onBeforeChange(event);
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void fireAfterChange(Object data)
	{
		readLock.lock();
		try
		{
			AppEvent event = new AppEvent(this, data);
			for (ObjectEventListener listener:(List<ObjectEventListener>)getListeners())
			{
				listener.onAfterChange(event);
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void fireOnError(Object data)
	{
		readLock.lock();
		try {
			AppEvent event = new AppEvent(this, data);
			for (ObjectEventListener listener:(List<ObjectEventListener>)getListeners())
			{
				listener.onError(event);
			}
		}
		finally
		{
			readLock.unlock();
		}
	}
}

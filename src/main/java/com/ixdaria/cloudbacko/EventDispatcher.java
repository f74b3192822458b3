// Written for this build (in no file): the event root a client job reports to, by the names the
// v10 backup set delete panel (JBSetDeleteProgressPanel) calls: it keeps the JobEventListeners
// and hands each job event to all of them in the order they were added.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.event.LogEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher
{
	/** Copy-on-write so a listener may add or remove listeners while an event is handed out. */
	private final List<JobEventListener> listeners = new CopyOnWriteArrayList<JobEventListener>();

	public void addListener(JobEventListener listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeListener(JobEventListener listener)
	{
		listeners.remove(listener);
	}

	public void removeAllListeners()
	{
		listeners.clear();
	}

	public void fireMessage(Object source, String msg)
	{
		LogEvent<String> le = new LogEvent<String>(source, msg);
		for (JobEventListener listener : listeners)
		{
			listener.onMessage(le);
		}
	}

	public void fireInfo(Object source, String msg)
	{
		LogEvent<String> le = new LogEvent<String>(source, msg);
		for (JobEventListener listener : listeners)
		{
			listener.onInfo(le);
		}
	}

	public void fireFinished(Object source, String msg)
	{
		LogEvent<String> le = new LogEvent<String>(source, msg);
		for (JobEventListener listener : listeners)
		{
			listener.onFinished(le);
		}
	}

	public void fireFailed(Object source, String msg)
	{
		LogEvent<String> le = new LogEvent<String>(source, msg);
		for (JobEventListener listener : listeners)
		{
			listener.onFailed(le);
		}
	}
}

/*
 * Sends log events to registered listeners. Info, warn, error and debug go to every
 * GeneralEventListener, while start, end, detail info, progress and interrupt go only to listeners
 * that are also ProcessEventListeners. Each fire method wraps the object in a LogEventImpl that
 * carries the context (and the phase, for end events), or reuses a LogEvent passed to the info and
 * progress methods. It then calls the listeners while holding the inherited lock.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.ExceptionUtil;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

public class LogEventDispatcher extends EventDispatcher
{
	/**
	 * Read once when the class loads. When it is set and no listener is registered, each fire
	 * method prints the object to standard output and returns without building an event.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.util.log.LogEvent.debug"));

	public void addListener(EventListener listener)
	{
		// Only GeneralEventListener instances are accepted, because the info, warn, error and
		// debug loops cast every listener to that type.
		if (!(listener instanceof GeneralEventListener)) throw new IllegalArgumentException("[LogEvent.addListener] Listener is NOT instanceof GeneralEvent.Listener. " + ExceptionUtil.getStackTrace(new Exception(), true));
		super.addListener(listener);
	}

	public void removeListener(EventListener listener)
	{
		if (!(listener instanceof GeneralEventListener)) throw new IllegalArgumentException("[LogEvent.removeListener] Listener is NOT instanceof GeneralEvent.Listener. " + ExceptionUtil.getStackTrace(new Exception(), true));
		super.removeListener(listener);
	}

	@Override
	public void fireInfoEvent(Object obj)
	{
		// The no-context overload passes an empty string, so listeners that read the context get
		// "" rather than null.
		fireInfoEvent("", obj);
	}

	public void fireInfoEvent(String context, Object obj)
	{
		// Without the debug flag, an empty listener list still takes the lock and builds an event,
		// and the loop then calls no one.
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireInfoEvent] obj=" + obj.toString());
			return;
		}

		// The lock is held for the whole loop, and the finally block releases it even if a
		// listener throws.
		lock.lock();
		try
		{
			LogEvent event;
			// A LogEvent passed in is sent unchanged, with its own context, so the context
			// argument is ignored for it.
			if (obj instanceof LogEvent)
			{
				event = (LogEvent) obj;
			}
			else
			{
				event = new LogEventImpl(this, obj, context);
			}
			for (GeneralEventListener listener : (List<GeneralEventListener>) eventListeners)
			{
				listener.onInfo(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public void fireWarnEvent(Object obj)
	{
		fireWarnEvent("", obj);
	}

	public void fireWarnEvent(String context, Object obj)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireWarnEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			// Unlike info, warn always wraps the object, even when it is already a LogEvent.
			LogEventImpl event = new LogEventImpl(this, obj, context);
			for (GeneralEventListener listener : (List<GeneralEventListener>) eventListeners)
			{
				listener.onWarn(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public void fireErrorEvent(Object obj)
	{
		fireErrorEvent("", obj);
	}

	public void fireErrorEvent(String context, Object obj)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireErrorEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			LogEventImpl event = new LogEventImpl(this, obj, context);
			for (GeneralEventListener listener : (List<GeneralEventListener>) eventListeners)
			{
				listener.onError(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	public void fireStartEvent(String context, Object obj)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireStartEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			LogEventImpl event = new LogEventImpl(this, obj, context);
			for (Iterator listeners = eventListeners.iterator(); listeners.hasNext(); )
			{
				Object listener = listeners.next();
				// Listeners that only implement GeneralEventListener are skipped for process
				// events.
				if (!(listener instanceof ProcessEventListener)) continue;
				ProcessEventListener pl = (ProcessEventListener) listener;
				pl.onStart(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	public void fireEndEvent(String context, Object obj, String phase)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireEndEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			// Only end events use the four-argument constructor, which carries the phase.
			LogEventImpl event = new LogEventImpl(this, obj, phase, context);
			for (Iterator listeners = eventListeners.iterator(); listeners.hasNext(); )
			{
				Object listener = listeners.next();
				if (!(listener instanceof ProcessEventListener)) continue;
				ProcessEventListener pl = (ProcessEventListener) listener;
				pl.onEnd(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	public void fireDetailInfoEvent(Object obj)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireDetailInfoEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			// The two-argument constructor leaves both context and phase null, so getContext
			// returns null for detail events.
			LogEventImpl event = new LogEventImpl(this, obj);
			for (Iterator listeners = eventListeners.iterator(); listeners.hasNext(); )
			{
				Object listener = listeners.next();
				if (!(listener instanceof ProcessEventListener)) continue;
				ProcessEventListener pl = (ProcessEventListener) listener;
				pl.onDetailInfo(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	public void fireLogProgressEvent(Object obj)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireLogProgressEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			LogEvent event;
			// As with info, a LogEvent passed in is sent unchanged; other objects are wrapped
			// without a context.
			if (obj instanceof LogEvent)
			{
				event = (LogEvent) obj;
			}
			else
			{
				event = new LogEventImpl(this, obj);
			}
			for (Iterator listeners = eventListeners.iterator(); listeners.hasNext(); )
			{
				Object listener = listeners.next();
				if (!(listener instanceof ProcessEventListener)) continue;
				ProcessEventListener pl = (ProcessEventListener) listener;
				pl.onLogProgress(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public void fireEvent(Object obj)
	{
		// A generic event is treated as info with an empty context.
		fireInfoEvent("", obj);
	}

	@Override
	public void fireDebugEvent(String context, Object obj)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireDebugEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			LogEventImpl event = new LogEventImpl(this, obj, context);
			for (GeneralEventListener listener : (List<GeneralEventListener>) eventListeners)
			{
				listener.onDebug(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	public void fireInterruptWithoutSource(Object obj)
	{
		// Forwards with an empty context, so the event still reaches only the process listeners.
		fireInterruptEvent("", obj);
	}

	public void fireInterruptEvent(String context, Object obj)
	{
		if (debugEnabled && eventListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireInterruptEvent] obj=" + obj.toString());
			return;
		}

		lock.lock();
		try
		{
			LogEventImpl event = new LogEventImpl(this, obj, context);
			for (Iterator listeners = eventListeners.iterator(); listeners.hasNext(); )
			{
				Object listener = listeners.next();
				if (!(listener instanceof ProcessEventListener)) continue;
				ProcessEventListener pl = (ProcessEventListener) listener;
				// LogForwarder gets this call through LogEventAdapter and writes it at ERROR
				// level.
				pl.onInterrupt(event);
			}
		}
		finally
		{
			lock.unlock();
		}
	}
}

/*
 * Broadcasts debug, info, error, system info and system error events to the GeneralEventListeners
 * in the inherited listeners collection. Each fire method holds the lock on that collection for
 * the whole dispatch, builds one CorruptedIndexEvent shared by all listeners, and calls them in
 * iteration order. A listener that blocks therefore delays other threads firing events. The
 * stopped flag is only set by stop and read by isStopped.
 */
package com.ixdaria.cbs;

import java.text.MessageFormat;
import java.util.Iterator;

import com.ixdaria.afc.util.DateUtil;

public class GeneralEventManager extends AbstractEvent
{

	/**
	 * Read once at class load from a system property; only the text 'true', in any letter case,
	 * turns on the trace output.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.event.GeneralEvent.debug"));

	/**
	 * volatile, so a stop on one thread is seen by isStopped on other threads.
	 */
	private volatile boolean stopped = false;

	public GeneralEventManager()
	{
		super();
	}

	/**
	 * @return Whether stop() has been called.
	 */
	public boolean isStopped()
	{
		return stopped;
	}

	public void stop()
	{
		stopped = true;
	}

	public void fireDebug(Object source)
	{
		synchronized(listeners)
		{
			if(debugEnabled)
			{
				// Doubled single quotes in a MessageFormat pattern print one literal quote. The
				// arguments fill {0} with the timestamp, {1} with the thread name, {2} with the
				// source and {3} with the listener count.
				String pattern = "{0} [GeneralEvent.fireDebugEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(pattern, (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), source.toString(), Integer.toString(listeners.size()) });
				System.out.println(msg);
			}

			// The early return happens only with tracing on. Without tracing, an empty collection
			// simply runs the loop zero times, so the outcome is the same.
			if(debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireDebugEvent] No listeners added, obj=" + source.toString());
				return;
			}

			CorruptedIndexEvent evt = new CorruptedIndexEvent(this, source);
			
			for(Iterator i = listeners.iterator(); i.hasNext();)
			{
				// Every element must be a GeneralEventListener, or the cast fails partway and the
				// remaining listeners are not called.
				GeneralEventListener l = (GeneralEventListener) i.next();
				l.onDebug(evt);
			}
		}
	}
	
	public void fireInfo(Object source)
	{
		synchronized(listeners)
		{
			if(debugEnabled)
			{
				String pattern = "{0} [GeneralEvent.fireInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				// source.toString() runs only while tracing, so a null source causes a failure
				// only when debug is enabled.
				String msg = MessageFormat.format(pattern, (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), source.toString(), Integer.toString(listeners.size()) });
				System.out.println(msg);
			}

			if(debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireInfoEvent] No listeners added, obj=" + source.toString());
				return;
			}

			CorruptedIndexEvent evt = new CorruptedIndexEvent(this, source);
			for(Iterator i = listeners.iterator(); i.hasNext();)
			{
				GeneralEventListener l = (GeneralEventListener) i.next();
				l.onInfo(evt);
			}
		}
	}
	
	public void fireError(Object source)
	{
		synchronized(listeners)
		{
			if(debugEnabled)
			{
				String pattern = "{0} [GeneralEvent.fireErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(pattern, (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), source.toString(), Integer.toString(listeners.size()) });
				System.out.println(msg);
			}

			if(debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireErrorEvent] No listeners added, obj=" + source.toString());
				return;
			}

			CorruptedIndexEvent evt = new CorruptedIndexEvent(this, source);
			for(Iterator i = listeners.iterator(); i.hasNext();)
			{
				GeneralEventListener l = (GeneralEventListener) i.next();
				l.onError(evt);
			}
		}
	}

	public void fireSystemInfo(Object source)
	{
		synchronized(listeners)
		{
			if(debugEnabled)
			{
				String pattern = "{0} [GeneralEvent.fireSystemInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(pattern, (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), source.toString(), Integer.toString(listeners.size()) });
				System.out.println(msg);
			}

			if(debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireSystemInfoEvent] No listeners added, obj=" + source.toString());
				return;
			}

			// A listener callback that throws ends the loop. Later listeners then miss this event,
			// and the exception reaches the caller after the lock is released.
			CorruptedIndexEvent evt = new CorruptedIndexEvent(this, source);
			for(Iterator i = listeners.iterator(); i.hasNext();)
			{
				GeneralEventListener l = (GeneralEventListener) i.next();
				l.onSystemInfo(evt);
			}
		}
	}

	public void fireSystemError(Object source)
	{
		synchronized(listeners)
		{
			if(debugEnabled)
			{
				String pattern = "{0} [GeneralEvent.fireSystemErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(pattern, (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), source.toString(), Integer.toString(listeners.size()) });
				System.out.println(msg);
			}

			if(debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireSystemErrorEvent] No listeners added, obj=" + source.toString());
				return;
			}

			CorruptedIndexEvent evt = new CorruptedIndexEvent(this, source);
			for(Iterator i = listeners.iterator(); i.hasNext();)
			{
				GeneralEventListener l = (GeneralEventListener) i.next();
				l.onSystemError(evt);
			}
		}
	}

}

/*
 * Sends log events to registered listeners. Info, warn, error and debug events reach every
 * listener through its CloudEventListener methods. Start, end, interrupt, detail-info and
 * log-progress events reach only listeners that also implement LogEventListener2. Each fire method
 * wraps the payload in a LogEventObject and calls the listeners while holding the inherited
 * R_LOCK. Registration accepts only non-null CloudEventListener instances. When the debug property
 * is set and no listener is registered, an event is printed to standard output instead of being
 * sent.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.ani.event.EventModel.ModelObject;

import java.util.EventListener;

public class LogEventBroadcaster extends CloudEvent
{
	/**
	 * Read once, when the class loads; it is true only when the property equals "true", ignoring
	 * case.
	 */
	private final static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.util.log.LogEvent.debug"));

	public void addCloudListener(CloudEventListener listener)
	{
		// A null listener is rejected, and the exception message includes the stack trace of the
		// call that passed it.
		if (listener == null)
		{
			throw new IllegalArgumentException("[LogEvent.addListener] Listener is NOT instanceof CloudEvent.Listener. " + ThrowableFormatter.formatStackTrace(new Exception(), true));
		}
		super.addListener(listener);
	}

	public void removeCloudListener(CloudEventListener listener)
	{
		if (listener == null)
		{
			throw new IllegalArgumentException("[LogEvent.removeListener] Listener is NOT instanceof CloudEvent.Listener. " + ThrowableFormatter.formatStackTrace(new Exception(), true));
		}
		super.removeListener(listener);
	}

	@Override
	public void fireInfoEvent(Object object)
	{
		fireInfoEvent("", object);
	}

	public void fireInfoEvent(String category, Object object)
	{
		// In debug mode with no listeners, the event is printed and dropped. Outside debug mode,
		// the loop below simply runs over an empty list.
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireInfoEvent] obj=" + object.toString());
			return;
		}

		// The lock is held for the whole dispatch, so every listener callback runs under R_LOCK.
		R_LOCK.lock();
		try
		{
			ModelObject mo = null;
			// An existing ModelObject is forwarded as it is, so the category argument is not
			// attached to it.
			if (object instanceof ModelObject)
			{
				mo = (ModelObject)object;
			}
			else
			{
				mo = new LogEventObject(this, object, category);
			}

			// The cast holds for listeners added through addListener or addCloudListener here,
			// because both accept only CloudEventListener.
			for (EventListener listener : llListeners)
			{
				((CloudEventListener) listener).doInfo(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	@Override
	public void fireWarnEvent(Object object)
	{
		fireWarnEvent("", object);
	}

	public void fireWarnEvent(String category, Object object)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireWarnEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			// Unlike info events, warn events are always wrapped, even when the payload is already
			// a ModelObject.
			LogEventObject eo = new LogEventObject(this, object, category);

			for (EventListener listener : llListeners)
			{
				((CloudEventListener) listener).doWarn(eo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	@Override
	public void fireErrorEvent(Object object)
	{
		fireErrorEvent("", object);
	}

	public void fireErrorEvent(String category, Object object)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireErrorEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			LogEventObject eo = new LogEventObject(this, object, category);

			for (EventListener listener : llListeners)
			{
				((CloudEventListener) listener).doError(eo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireStartEvent(String category, Object object)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireStartEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			LogEventObject eo = new LogEventObject(this, object, category);

			for (EventListener listener : llListeners)
			{
				// only listeners that support this event are notified
				if (!(listener instanceof LogEventListener2)) continue;
				((LogEventListener2) listener).onStart(eo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireEndEvent(String category, Object object, String status)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireEndEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			// The status goes into the label slot. Example: fireEndEvent("Backup", obj, "OK")
			// gives label "OK" and category "Backup".
			LogEventObject eo = new LogEventObject(this, object, status, category);

			for (EventListener listener : llListeners)
			{
				// only listeners that support this event are notified
				if (!(listener instanceof LogEventListener2)) continue;
				((LogEventListener2) listener).onEnd(eo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireDetailInfoEvent(Object object)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireDetailInfoEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			// Detail events carry no category, so both the label and the category of the event
			// object stay null.
			LogEventObject eo = new LogEventObject(this, object);

			for (EventListener listener : llListeners)
			{
				// only listeners that support this event are notified
				if (!(listener instanceof LogEventListener2)) continue;
				((LogEventListener2) listener).onDetailInfo(eo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireLogProgressEvent(Object object)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireLogProgressEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			// As with info events, an existing ModelObject is passed through unchanged; a wrapped
			// payload gets no category.
			ModelObject mo = null;
			if (object instanceof ModelObject)
			{
				mo = (ModelObject)object;
			}
			else
			{
				mo = new LogEventObject(this, object);
			}

			for (EventListener listener : llListeners)
			{
				if (listener instanceof LogEventListener2)
				{
					((LogEventListener2) listener).onLogProgress(mo);
				}
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireEvent(Object object)
	{
		// Same as fireInfoEvent with an empty category.
		fireInfoEvent("", object);
	}

	public void fireDebugEvent(String category, Object object)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireDebugEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			LogEventObject eo = new LogEventObject(this, object, category);

			for (EventListener listener : llListeners)
			{
				((CloudEventListener) listener).doDebug(eo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireInterruptEventSimple(Object object)
	{
		// Sends an interrupt event with an empty category.
		fireInterruptEvent("", object);
	}

	public void fireInterruptEvent(String category, Object object)
	{
		if (debugEnabled && llListeners.size() == 0)
		{
			System.out.println("[LogEvent.fireInterruptEvent] obj=" + object.toString());
			return;
		}

		R_LOCK.lock();
		try
		{
			LogEventObject eo = new LogEventObject(this, object, category);

			for (EventListener listener : llListeners)
			{
				// only listeners that support this event are notified
				if (!(listener instanceof LogEventListener2)) continue;
				((LogEventListener2) listener).onInterrupt(eo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	@Override
	public void removeListener(EventListener listener)
	{
		// A listener that is not a CloudEventListener fails this cast with ClassCastException
		// before the null check runs.
		removeCloudListener((CloudEventListener) listener);
	}

	@Override
	public void addListener(EventListener objectEventListener)
	{
		addCloudListener((CloudEventListener) objectEventListener);
	}

}

/*
 * Dispatches log events to registered listeners, wrapping raw payloads in CategorizedRecord with
 * an optional source. Registration accepts only GeneralEventListener instances. Info, warn, error
 * and debug go to every listener, while start, end, detail, progress and interrupt reach only
 * LogEventListener instances. Each fire method first checks a debug switch: when it is set and
 * there are no listeners, the payload is printed to standard output instead. Otherwise the event
 * is dispatched while the inherited lock is held.
 */
package com.ixdaria.sharepoint;

import java.util.EventListener;
import java.util.List;

public class LogEventFirer extends LogListener
{
	/**
	 * Read once at class load; true only when the property equals "true" ignoring case, and later
	 * changes are not seen.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.util.log.LogEvent.debug"));

	@Override
    public void addListener(EventListener l)
    {
        // The dispatch loops cast every listener to GeneralEventListener, and this check keeps
        // that cast valid.
        if(!(l instanceof GeneralEventListener))
        {
            // The message includes a stack trace taken from a fresh Exception, which shows the
            // caller that passed the wrong type.
            throw new IllegalArgumentException(
                "[LogEvent.addListener] Listener is NOT instanceof GeneralEvent.Listener. " +
                    DebugLog.formatStackTrace(new Exception(), true));
        }

        super.addListener(l);
    }

	@Override
    public void removeListener(EventListener l)
    {
        // Same type check on removal.
        if(!(l instanceof GeneralEventListener))
        {
            throw new IllegalArgumentException(
                "[LogEvent.removeListener] Listener is NOT instanceof GeneralEvent.Listener. " +
                    DebugLog.formatStackTrace(new Exception(), true));
        }

        super.removeListener(l);
    }

	/**
     * Propagate a LogEvent to the listeners with the LogEvent type.
     */
	@Override
    public void fireInfo(Object l)
	{
        // Empty source; the payload is wrapped unless it is already an AppEvent.
        fireInfo("", l);
	}

    public void fireInfo(String source, Object l)
    {
        // With the debug switch on and no listeners, the payload's text goes to stdout and nothing
        // is dispatched; with it off, the loop just runs over no listeners.
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireInfoEvent] obj=" + l.toString());
            return;
        }

        // Released in finally, so a listener that throws still frees the lock; that throw also
        // skips the remaining listeners and reaches the caller.
        lock.lock();

        try
        {
            AppEvent le;

            // An AppEvent payload is passed on as is, keeping its own type and detail; anything
            // else is wrapped together with this firer and the source.
            if(l instanceof AppEvent)
                le = (AppEvent)l;
            else
                le = new CategorizedRecord(this, l, source);

            for(GeneralEventListener listener : (List<GeneralEventListener>)listeners)
                listener.onInfo(le);
        }
        finally
        {
            lock.unlock();
        }
    }

	/**
     * Propagate a LogEvent to the listeners with the LogEvent type.
     */
	@Override
    public void fireWarn(Object l)
    {
        fireWarn("", l);
    }

    public void fireWarn(String source, Object l)
    {
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireWarnEvent] obj=" + l.toString());
            return;
        }

        lock.lock();

        try
        {
            // Unlike fireInfo, even an AppEvent payload is wrapped, so listeners always receive a
            // CategorizedRecord here.
            CategorizedRecord le = new CategorizedRecord(this, l, source);

            for(GeneralEventListener listener : (List<GeneralEventListener>)listeners)
                listener.onWarn(le);
        }
        finally
        {
            lock.unlock();
        }
    }

	/**
     * Propagate a LogEvent to the listeners with the LogEvent type.
     */
	@Override
    public void fireError(Object l)
	{
        fireError("", l);
	}

    public void fireError(String source, Object l)
    {
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireErrorEvent] obj=" + l.toString());
            return;
        }

        lock.lock();

        try
        {
            // Always wrapped, as in fireWarn.
            CategorizedRecord le = new CategorizedRecord(this, l, source);

            for(GeneralEventListener listener : (List<GeneralEventListener>)listeners)
                listener.onError(le);
        }
        finally
        {
            lock.unlock();
        }
    }

	public void fireStart(String source, Object l)
	{
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireStartEvent] obj=" + l.toString());
            return;
        }

        lock.lock();

        try
        {
            CategorizedRecord le = new CategorizedRecord(this, l, source);

            // Listeners that are not LogEventListener are skipped, not rejected.
            for(EventListener el : (List<EventListener>)listeners)
            {
                if(!(el instanceof LogEventListener))
                    continue;

                LogEventListener listener = (LogEventListener)el;
                listener.onStart(le);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

	public void fireEnd(String source, Object l, String status)
    {
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireEndEvent] obj=" + l.toString());
            return;
        }

        lock.lock();

        try
        {
            // The status string goes into the record alongside the payload and the source.
            CategorizedRecord le = new CategorizedRecord(this, l, status, source);

            for(EventListener el : (List<EventListener>)listeners)
            {
                if(!(el instanceof LogEventListener))
                    continue;

                LogEventListener listener = (LogEventListener)el;
                listener.onEnd(le);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

	public void fireDetailInfo(Object l)
    {
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireDetailInfoEvent] obj=" + l.toString());
            return;
        }

        lock.lock();

        try
        {
            // No source is given here; the two-argument CategorizedRecord constructor is used.
            CategorizedRecord le = new CategorizedRecord(this, l);

            for(EventListener el : (List<EventListener>)listeners)
            {
                if(!(el instanceof LogEventListener))
                    continue;

                LogEventListener listener = (LogEventListener)el;
                listener.onDetailInfo(le);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

	public void fireLogProgress(Object l)
	{
		if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireLogProgressEvent] obj=" + l.toString());
            return;
        }

		lock.lock();

		try
		{
		    AppEvent le;
			// Progress, like info, passes an AppEvent through unwrapped.
			if(l instanceof AppEvent)
				le = (AppEvent)l;
			else
				le = new CategorizedRecord(this, l);

			for(EventListener el : (List<EventListener>)listeners)
			{
				if(!(el instanceof LogEventListener))
					continue;

				LogEventListener listener = (LogEventListener)el;
				listener.onProgress(le);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public void fireEvent(Object e)
	{
		// Generic events are handled as info with an empty source.
		fireInfo("", e);
	}

	/**
	 * Dispatches at debug level to every listener's onDebug; the source, for example
	 * ExpiringRecordCache's name plus ".preFlush", travels inside the record.
	 */
	@Override
	public void onEvent(String source, Object l)
	{
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireDebugEvent] obj=" + l.toString());
            return;
        }

        lock.lock();

        try
        {
            CategorizedRecord le = new CategorizedRecord(this, l, source);

            for(GeneralEventListener listener : (List<GeneralEventListener>)listeners)
                listener.onDebug(le);
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireInterrupt(Object l)
	{
	    // Empty source, as in fireInfo(Object).
	    fireInterruptWithSource("", l);
	}

	public void fireInterruptWithSource(String source, Object l)
	{
        if(debugEnabled && listeners.size() == 0)
        {
            System.out.println("[LogEvent.fireInterruptEvent] obj=" + l.toString());
            return;
        }

        lock.lock();

        try
        {
            // Interrupts reach only LogEventListener instances; LogEventWriter reports them at
            // ERROR level.
            CategorizedRecord le = new CategorizedRecord(this, l, source);

            for(EventListener el : (List<EventListener>)listeners)
            {
                if(!(el instanceof LogEventListener))
                    continue;

                LogEventListener listener = (LogEventListener)el;
                listener.onInterrupt(le);
            }
        }
        finally
        {
            lock.unlock();
        }
    }
}

/*
 * Broadcasts seven kinds of message, from debug to system error, to every listener in the
 * inherited llListeners, calling the matching method of GeneralEventListener on each. Each fire
 * method holds the inherited R_LOCK across the whole delivery and hands listeners a ModelObject,
 * reusing the argument when it already is one. A volatile flag lets any thread mark the event
 * interrupted, and the short-named methods at the end forward to the fire methods.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel.ModelObject;

import java.text.MessageFormat;

public class GeneralEvent<L extends GeneralEventListener> extends AbstractEvent<L>
{

	/**
	 * Read once at class load; only "true", in any case, turns the traces on.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.event.GeneralEvent.debug"));

	/**
	 * Volatile so a set made on one thread is seen by isInterrupted on others; nothing in this
	 * class resets it to false.
	 */
	private volatile boolean interrupted = false;

	public GeneralEvent()
	{
		super();
	}

	public boolean isInterrupted()
	{
		return interrupted;
	}

	public void setInterrupted()
	{
		if (debug)
		{
			// The exception is never thrown; it exists so the printed stack trace shows which
			// caller set the flag.
			Throwable t = new RuntimeException(DateUtil.getLogTime() + "[GeneralEvent.setInterrupted]");

			t.printStackTrace();
		}

		interrupted = true;
	}

	/**
	 * Holds R_LOCK through every listener callback, so a slow listener keeps it held; if a
	 * listener throws, the later listeners are skipped, the exception propagates, and finally
	 * still unlocks.
	 */
	public void fireDebugEvent(Object obj)
	{
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				String s = "{0} [GeneralEvent.fireDebugEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) });
				System.out.println(s);
			}

			// Only with debug on does an empty list cause this early return; with debug off the
			// loop below simply runs zero times. With debug on, obj must be non-null since
			// toString is called on it.
			if (debug && llListeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireDebugEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			ModelObject mo = null;
			// A ModelObject is passed through unchanged; anything else, null included, is wrapped
			// in a new ModelObject built from this event and obj.
			if (obj instanceof ModelObject<?>)
			{
				mo = (ModelObject) obj;
			}
			else
			{
				// construct a ModelObject instance
				mo = new ModelObject(this, obj);
			}
			// Listeners are called in the iteration order of llListeners.
			for (GeneralEventListener l : llListeners)
			{
				l.doDebug(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * A debug line for the listeners: the name the cloud file system calls fireDebugEvent by.
	 */
	public void logDebug(Object obj)
	{
		fireDebugEvent(obj);
	}

	/**
	 * A trace line (the callers write them only with tracing switched on): sent as a debug event.
	 */
	public void logTrace(Object obj)
	{
		fireDebugEvent(obj);
	}

	/**
	 * Same locking, wrapping and debug return as fireDebugEvent; only doHideInfo is called.
	 */
	public void fireHideInfoEvent(Object obj)
	{
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				String s = "{0} [GeneralEvent.fireHideInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) });
				System.out.println(s);
			}

			if (debug && llListeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireHideInfoEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			ModelObject mo = null;
			if (obj instanceof ModelObject<?>)
			{
				mo = (ModelObject) obj;
			}
			else
			{
				// construct a ModelObject instance
				mo = new ModelObject(this, obj);
			}
			for (GeneralEventListener l : llListeners)
			{
				l.doHideInfo(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * Same steps as fireDebugEvent, ending in doInfo.
	 */
	public void fireInfoEvent(Object obj)
	{
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				String s = "{0} [GeneralEvent.fireInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) });
				System.out.println(s);
			}

			if (debug && llListeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireInfoEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			ModelObject mo = null;
			if (obj instanceof ModelObject<?>)
			{
				mo = (ModelObject) obj;
			}
			else
			{
				// construct a ModelObject instance
				mo = new ModelObject(this, obj);
			}
			for (GeneralEventListener l : llListeners)
			{
				l.doInfo(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * Same steps as fireDebugEvent, ending in doWarn; fireWarn forwards here.
	 */
	public void fireWarnEvent(Object obj)
	{
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				String s = "{0} [GeneralEvent.fireWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) });
				System.out.println(s);
			}

			if (debug && llListeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireWarnEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			ModelObject mo = null;
			if (obj instanceof ModelObject<?>)
			{
				mo = (ModelObject) obj;
			}
			else
			{
				// construct a ModelObject instance
				mo = new ModelObject(this, obj);
			}
			for (GeneralEventListener l : llListeners)
			{
				l.doWarn(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * Same steps as fireDebugEvent, ending in doError.
	 */
	public void fireErrorEvent(Object obj)
	{
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				String s = "{0} [GeneralEvent.fireErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) });
				System.out.println(s);
			}

			if (debug && llListeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireErrorEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			ModelObject mo = null;
			if (obj instanceof ModelObject<?>)
			{
				mo = (ModelObject) obj;
			}
			else
			{
				// construct a ModelObject instance
				mo = new ModelObject(this, obj);
			}
			for (GeneralEventListener l : llListeners)
			{
				l.doError(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * Same steps as fireDebugEvent, ending in doSystemInfo.
	 */
	public void fireSystemInfoEvent(Object obj)
	{
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				String s = "{0} [GeneralEvent.fireSystemInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) });
				System.out.println(s);
			}

			if (debug && llListeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireSystemInfoEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			ModelObject mo = null;
			if (obj instanceof ModelObject<?>)
			{
				mo = (ModelObject) obj;
			}
			else
			{
				// construct a ModelObject instance
				mo = new ModelObject(this, obj);
			}
			for (GeneralEventListener l : llListeners)
			{
				l.doSystemInfo(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * Same steps as fireDebugEvent, ending in doSystemError; fireSystemError forwards here.
	 */
	public void fireSystemErrorEvent(Object obj)
	{
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				String s = "{0} [GeneralEvent.fireSystemErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) });
				System.out.println(s);
			}

			if (debug && llListeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireSystemErrorEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			ModelObject mo = null;
			if (obj instanceof ModelObject<?>)
			{
				mo = (ModelObject) obj;
			}
			else
			{
				// construct a ModelObject instance
				mo = new ModelObject(this, obj);
			}
			for (GeneralEventListener l : llListeners)
			{
				l.doSystemError(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/** Same as fireWarnEvent, the name the server's BFS handlers use (GeneralEventManager's form). */
	public void fireWarn(Object obj)
	{
		fireWarnEvent(obj);
	}

	/** Same as fireDebugEvent, the name the server's BFS handlers use. */
	public void fireDebug(Object obj)
	{
		fireDebugEvent(obj);
	}

	/** Same as fireSystemErrorEvent, the name the server's BFS handlers use. */
	public void fireSystemError(Object obj)
	{
		fireSystemErrorEvent(obj);
	}
}

/*
 * Delivers info and system-info events to one listener chosen by a key made of a class name and an
 * instance name joined with '|', instead of broadcasting to every listener. addListener,
 * removeListener and removeAllListeners change the keyed map under W_LOCK, the two dispatch
 * methods read it under R_LOCK, and every public method is also synchronized on the instance. An
 * event whose key has no listener is dropped with a line on standard output.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel.ModelObject;

import java.text.MessageFormat;
import java.util.EventListener;
import java.util.HashMap;

public class FileValidatorEvent extends GeneralEvent<FileValidatorListener>
{
	/**
	 * Read once when the class loads; debug2 is true only for the value "true" in any case.
	 */
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.event.FileValidatorEvent.debug");
	public static final boolean debug2 = "true".equalsIgnoreCase(debugProperty);

	/**
	 * A second addListener with an equal key replaces the earlier listener; this class adds
	 * entries only here, not to the inherited llListeners that GeneralEvent's fire methods use.
	 */
	private HashMap<String, FileValidatorListener> listeners = new HashMap<String, FileValidatorListener>();

	public FileValidatorEvent()
	{
		super();
	}

	/**
	 * The payload is always wrapped in a new ModelObject, even if it already is one; with debug2
	 * on, obj must be non-null because its toString is called.
	 */
	public synchronized void dispatchInfo(Object obj, String evtorClassName, String evtorClassInstName)
	{
		if (debug2)
		{
			String s = "{0} [FileValidatorEvent.fireInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
			s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
			System.out.println(s);
		}

		// construct a ModelObject instance
		ModelObject mo = new ModelObject(this, obj);

		// Keys must match addListener's exactly: "Scan" and "main" give "Scan|main", and a null
		// part becomes the text "null".
		String key = evtorClassName + "|" + evtorClassInstName;
		R_LOCK.lock();
		try
		{
			FileValidatorListener l = listeners.get(key);
			if (l == null)
			{
				// This line prints whether or not debug2 is on.
				String s = "{0} [FileValidatorEvent.fireInfoEvent] Incorrect listener key ''{1}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), key });
				System.out.println(s);
			}
			else
			{
				if (debug2)
				{
					String s = "{0} [FileValidatorEvent.fireInfoEvent] Listener=''{1}''";
					s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), key });
					System.out.println(s);
				}

				l.doInfo(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * Same flow as dispatchInfo, ending in doSystemInfo.
	 */
	public synchronized void dispatchSystemInfo(Object obj, String evtorClassName, String evtorClassInstName)
	{
		if (debug2)
		{
			String s = "{0} [FileValidatorEvent.fireSystemInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
			s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
			System.out.println(s);
		}

		// construct a ModelObject instance
		ModelObject mo = new ModelObject(this, obj);

		String key = evtorClassName + "|" + evtorClassInstName;
		R_LOCK.lock();
		try
		{
			FileValidatorListener l = listeners.get(key);
			if (l == null)
			{
				String s = "{0} [FileValidatorEvent.fireSystemInfoEvent] Incorrect listener key ''{1}''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), key });
				System.out.println(s);
			}
			else
			{
				if (debug2)
				{
					String s = "{0} [FileValidatorEvent.fireSystemInfoEvent] Listener=''{1}''";
					s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), key });
					System.out.println(s);
				}

				l.doSystemInfo(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	/**
	 * With debug2 on, l must be non-null for the trace line.
	 */
	public synchronized void addListener(FileValidatorListener l, String listenerClassName, String listenerClassInstName)
	{
		if (debug2)
		{
			String s = "{0} [FileValidatorEvent.addListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
			s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), l.toString(), Integer.toString(listeners.size()), Integer.toString(l.hashCode()) });
			System.out.println(s);
		}

		W_LOCK.lock();
		try
		{
			String key = listenerClassName + "|" + listenerClassInstName;
			listeners.put(key, l);
		}
		finally
		{
			W_LOCK.unlock();
		}
	}

	public synchronized void removeListener(String listenerClassName, String listenerClassInstName)
	{
		String key = listenerClassName + "|" + listenerClassInstName;
		W_LOCK.lock();
		try
		{
			// Looked up only for the trace; removing a key that is absent changes nothing.
			EventListener l = listeners.get(key);
			listeners.remove(key);
			if (debug2 && l != null)
			{
				String s = "{0} [FileValidatorEvent.removeListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
				s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), l.toString(), Integer.toString(listeners.size()), Integer.toString(l.hashCode()) });
				System.out.println(s);
			}
		}
		finally
		{
			W_LOCK.unlock();
		}
	}

	@Override
	public synchronized void removeAllListeners()
	{
		if (debug2)
		{
			String s = "{0} [FileValidatorEvent.removeAllListeners] TotalListeners=''{2}'' Thread=''{1}''";
			s = MessageFormat.format(s, new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), Integer.toString(listeners.size()) });
			System.out.println(s);
		}

		W_LOCK.lock();
		try
		{
			// Only the keyed map is emptied.
			listeners.clear();
		}
		finally
		{
			W_LOCK.unlock();
		}
	}

}

/*
 * Base for objects that notify listeners: it keeps a list of EventListener objects, and
 * addListener appends to that list while holding a lock on it. Setting the debug property to true,
 * in any letter case, makes each addition print a trace line first.
 */
package com.ixdaria.autoupdate;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.EventListener;
import java.util.LinkedList;

public abstract class EventSource implements Notifier
{
	public static final String debugSetting = System.getProperty("com.ixdaria.afc.event.AbstractEvent.debug");
	public static final boolean debug = "true".equalsIgnoreCase(EventSource.debugSetting);

	protected LinkedList listeners;

	public EventSource()
	{
		this.listeners = new LinkedList();
	}
	
	public Collection getListeners()
	{
		return listeners;
	}

	public void addListener(EventListener l)
	{
		if (EventSource.debug)
		{
			String pattern = "{0} [AbstractEvent.addListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
			// The listener count is taken before the add, and '' in the pattern prints a literal
			// single quote.
			Object[] args = new String[] {
				DateUtils.getTimestamp(),
				Thread.currentThread().getName(),
				l.toString(),
				Integer.toString(listeners.size()),
				Integer.toString(l.hashCode())
			};

			String message = MessageFormat.format(pattern, args);
			System.out.println(message);
		}

		synchronized (listeners)
		{
			listeners.add(l);
		}
	}
}

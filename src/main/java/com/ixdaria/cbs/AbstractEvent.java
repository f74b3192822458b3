package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.EventListener;
import java.util.LinkedList;

/**
 * <p>Title: AbstractEvent.java</p>
 * <p>Description: Defines the essential <i>add</i> and <i>remove</i>
 * {@link EventListener} methods.  In addition, the {@link #getListeners()}
 * method is provided so that subclasses can iterate through the list of
 * listeners in order to fire a specific event.</p>
 */
public abstract class AbstractEvent implements EventSource
{
	/**
	 * Debug output is turned on only when the system property equals "true", ignoring case.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.event.AbstractEvent.debug"));

	/**
	 * The listener list.  Access is synchronized on the list.
	 *
	 * @see #addListener(EventListener)
	 * @see #removeListener(EventListener)
	 */
	protected final LinkedList<EventListener> listeners = new LinkedList<EventListener>();

	/**
	 * Return the underlying listener list.
	 *
	 * @return the listener list.
	 */
	public final Collection getListeners()
	{
		// This is the live list, not a copy. Callers should synchronize on it while iterating.
		return listeners;
	}

	/**
	 * Add the specified listener to the listener list.  If the listener
	 * is already in the list, it will not be added again.
	 *
	 * @param eventListener  the listener be interested in receiving
	 * events from this event source.
	 */
	public void addListener(EventListener eventListener)
	{
		// A null listener is ignored.
		if (eventListener == null) return;

		synchronized (listeners)
		{
			if (debug)
				System.out.println (MessageFormat.format (
					"{0} [AbstractEvent.addListener] TotalListeners=''{3}'' " +
					"Thread=''{1}'' " +
					"EventListener=''{2}(@{4})''",
					(Object[]) new String[]{
						DateUtil.getTimestamp(),
						Thread.currentThread().getName(),
						eventListener.toString(),
						Integer.toString(listeners.size()),
						Integer.toString(eventListener.hashCode())}
				));

			// Because of this check, no listener is stored twice. removeListener then removes the
			// single entry.
			if (listeners.contains(eventListener) == false)		// ensure 1-to-1
				listeners.add(eventListener);
		}
	}

	/**
	 * Remove the specified listener from the listener list.  No
	 * change if the listener is not in the list.
	 *
	 * @param eventListener  the listener which no longer interested in
	 * receiving events from this event source.
	 */
	public void removeListener(EventListener eventListener)
	{
		if (eventListener == null) return;

		synchronized (listeners)
		{
			if (debug)
				System.out.println (MessageFormat.format (
					"{0} [AbstractEvent.removeListener] TotalListeners=''{3}'' " +
					"Thread=''{1}'' " +
					"EventListener=''{2}(@{4})''",
					(Object[]) new String[]{
						DateUtil.getTimestamp(),
						Thread.currentThread().getName(),
						eventListener.toString(),
						Integer.toString(listeners.size()),
						Integer.toString(eventListener.hashCode())}
				));
			// Removing a listener that is not in the list changes nothing.
			listeners.remove(eventListener);
		}
	}

	/**
	 * Remove all listeners from the listener list.
	 */
	public void removeAllListeners()
	{
		synchronized (listeners)
		{
			if (debug)
				System.out.println (MessageFormat.format (
					"{0} [AbstractEvent.removeAllListeners] TotalListeners=''{2}'' " +
					"Thread=''{1}''",
					(Object[]) new String[]{
						DateUtil.getTimestamp(),
						Thread.currentThread().getName(),
						Integer.toString(listeners.size())}
				));

			// All listeners are removed under the same lock that add and remove use.
			listeners.clear();
		}
	}
}

package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.text.MessageFormat;
import java.util.LinkedList;

/**
 * <p>Title: CorruptedIndexNotifier.java</p>
 * <p>Description: An event source that allows the registration of
 * listeners that are interested in being notified when a possible
 * index corruption is encountered.</p>
 */
public class CorruptedIndexNotifier extends GeneralEventManager
{
	/** <p>System property that controls the debug mode.</p> */
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.event.CorruptedIndexEvent.debug");

	/**
	 * <p>Establish the debug mode.  A <code>true</code> will generate
	 * verbose output to <code>System.out</code>.</p>
	 */
	public static final boolean debug3 = "true".equalsIgnoreCase(debugProperty);

	/**
	 * <p>Fire the event to all {@link CorruptedIndexListener CorruptedIndexListeners}
	 * in the listener list. The parameter passed to the listener is a
	 * {@link CorruptedIndexEvent}.</p>
	 */
	public synchronized void fire(Object obj)
	{
		// Both this instance and the list are locked, so listeners are called one at a time and
		// add or remove waits until firing ends.
		synchronized (listeners)
		{
			// obj.toString() is called only in debug mode, so a null obj fails only then.
			if (debug3)
				System.out.println (MessageFormat.format (
					"{0} [CorruptedIndexEvent.fireCorruptedIndexEvent] TotalListeners=''{3}'' " +
					"Thread=''{1}'' " +
					"obj=''{2}''",
					(Object[]) new String[]{
						DateUtil.getTimestamp(),
						Thread.currentThread().getName(),
						obj.toString(),
						Integer.toString(listeners.size())}
				));

			// A single event object is shared by every listener for this firing.
			CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

			// Every entry is assumed to be a CorruptedIndexListener; any other type fails with
			// ClassCastException here.
			for (CorruptedIndexListener listener : (LinkedList<CorruptedIndexListener>) (LinkedList) listeners)
				listener.onCorruptedIndex(event);
		}
	}
}

package com.ixdaria.afc.event;

import com.ixdaria.afc.util.DateUtil;

import java.text.MessageFormat;
import java.util.Iterator;

/**
 *  Fires general purpose events to the registered listeners.
 *
 *
 */
public class GeneralEvent extends EventSupport
{
	/**
	 * Whether debug output is enabled.
	 */
	
	private final static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.event.GeneralEvent.debug"));

	/**
	 * Interrupted flag
	 */
	volatile private boolean interrupted = false;


	/**
	 * <b>isInterrupted</b> called to check if interrupted
	 * @return true if interrupted, otherwise false
	 */
	public boolean isInterrupted()
	{
		// Volatile so a flag set on one thread is seen by others without locking; there is no way
		// to clear it once set.
		return interrupted;
	}

	/**
	 * <b>setInterrupted</b> marks as interrupted
	 *
	 */
	public void setInterrupted()
	{
		interrupted = true;
	}
	
	
	/**
	 * <b>fireDebugEvent</b> fire a debug event to event listeners.
	 *
     * @param obj the object to be included in the event.
	 */
	public void fireDebugEvent(Object obj)
	{
		// Holding the listeners lock for the whole call keeps the size check and the iteration
		// consistent; a listener that adds or removes listeners on this thread from its callback
		// would modify the list during iteration.
		synchronized(listeners)
		{
			if (debugEnabled)
			{
				// Placeholders are numbered out of order: {3} is the listener count, {1} the
				// thread name, {2} the object. obj.toString() is called here, so a null obj throws
				// when debug is enabled.
				String message = MessageFormat.format("{0} [GeneralEvent.fireDebugEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(message);
			}
			
			// With debug off, an empty listener list still builds a BackupSetMessage and iterates
			// zero times; the early return only happens when debug output is enabled.
			if (debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireDebugEvent] No listeners added, obj=" + obj.toString());
				return;
			}
			
			// One message object is shared by every listener, so a listener that mutates it
			// affects those called after it.
			BackupSetMessage message = new BackupSetMessage(this, obj);
			
			// The loop body is empty; each listener's debugEvent call runs in the update clause,
			// in list order, all receiving the same message instance.
			for (Iterator i = listeners.iterator(); i.hasNext(); ((GeneralEventListener) i.next()).debugEvent(message));
		}
	}

	/**
	 * <b>fireInfoEvent</b> fire an information event to event listeners.
	 *
     * @param obj the object to be included in the event.
	 */
	public void fireInfoEvent(Object obj)
	{
		// Same locking and debug rules as fireDebugEvent; only the listener method differs.
		synchronized(listeners)
		{
			if (debugEnabled)
			{
				String message = MessageFormat.format("{0} [GeneralEvent.fireInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(message);
			}
			
			if (debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireInfoEvent] No listeners added, obj=" + obj.toString());
				
				return;
			}
			
			BackupSetMessage message = new BackupSetMessage(this, obj);
			
			for (Iterator i = listeners.iterator(); i.hasNext(); ((GeneralEventListener) i.next()).infoEvent(message));
		}
	}

	/**
	 * <b>fireWarnEvent</b> fire a warning event to event listeners.
	 *
     * @param obj the object to be included in the event.
	 */
	public void fireWarnEvent(Object obj)
	{
		synchronized(listeners)
		{
			if (debugEnabled)
			{
				String message = MessageFormat.format("{0} [GeneralEvent.fireWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(message);
			}
			
			if (debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireWarnEvent] No listeners added, obj=" + obj.toString());
				return;
			}
			
			BackupSetMessage message = new BackupSetMessage(this, obj);
			
			for (Iterator i = listeners.iterator(); i.hasNext(); ((GeneralEventListener) i.next()).warnEvent(message));
		}
	}

	/**
	 * <b>fireErrorEvent</b> fire an error event to event listeners.
	 *
     * @param obj the object to be included in the event.
	 */
	public void fireErrorEvent(Object obj)
	{
		synchronized(listeners)
		{
			if (debugEnabled)
			{
				String message = MessageFormat.format("{0} [GeneralEvent.fireErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(message);
			}
			
			if (debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireErrorEvent] No listeners added, obj=" + obj.toString());
				return;
			}
			
			BackupSetMessage message = new BackupSetMessage(this, obj);
			
			for (Iterator i = listeners.iterator(); i.hasNext(); ((GeneralEventListener) i.next()).errorEvent(message));
		}
	}

	/**
	 * <b>fireSystemInfoEvent</b> fire a system information event to event listeners.
	 *
     * @param obj the object to be included in the event.
	 */
	public void fireSystemInfoEvent(Object obj)
	{
		synchronized(listeners)
		{
			if (debugEnabled)
			{
				String message = MessageFormat.format("{0} [GeneralEvent.fireSystemInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(message);
			}
			
			if (debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireSystemInfoEvent] No listeners added, obj=" + obj.toString());
				return;
			}
			
			BackupSetMessage message = new BackupSetMessage(this, obj);
			
			for (Iterator i = listeners.iterator(); i.hasNext(); ((GeneralEventListener) i.next()).systemInfoEvent(message));
		}
	}

	/**
	 * <b>fireSystemErrorEvent</b> fire a system error event to event listeners.
	 *
     * @param obj the object to be included in the event.
	 */
	public void fireSystemErrorEvent(Object obj)
	{
		synchronized(listeners)
		{
			if (debugEnabled)
			{
				String message = MessageFormat.format("{0} [GeneralEvent.fireSystemErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", (Object[]) new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(message);
			}
			
			if (debugEnabled && listeners.size() == 0)
			{
				System.out.println("[GeneralEvent.fireSystemErrorEvent] No listeners added, obj=" + obj.toString());
				return;
			}
			
			BackupSetMessage message = new BackupSetMessage(this, obj);
			
			for (Iterator i = listeners.iterator(); i.hasNext(); ((GeneralEventListener) i.next()).systemErrorEvent(message));
		}
	}
}

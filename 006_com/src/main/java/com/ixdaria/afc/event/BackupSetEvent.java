package com.ixdaria.afc.event;

import com.ixdaria.afc.util.DateUtil;
import java.text.MessageFormat;
import java.util.Iterator;

/**
 * Event that passes backup set log and progress messages to its listeners.
 * 
 */
public class BackupSetEvent extends GeneralEvent
{
	/**
	 * The property is read once, when the class loads. Setting it later at runtime has no effect
	 * on debug.
	 */
	private static String debugProperty = System.getProperty("com.ixdaria.afc.event.BackupSetEvent.debug");

	/**
	 * equalsIgnoreCase on the literal makes a missing property (null) read as false, and "TRUE" or
	 * "True" read as true.
	 */
	public static final boolean debug = ("true".equalsIgnoreCase(debugProperty));

	/**
	 * This starts as the empty string, not null, so the equals() check in fireLogInfoEvent never
	 * needs a null guard.
	 */
	private String lastMessage = "";

	/**
	 * This counts consecutive suppressed repeats of lastMessage. It stays between 0 and 127,
	 * because it returns to 0 whenever a message is delivered.
	 */
	private int repeatCount = 0;

	private String destinationId = null;

	/**
	 * Default constructor.
	 */
	public BackupSetEvent()
	{
	}

	/**
	 * this() runs the no-argument constructor first, then the destination id is set. Objects built
	 * with the default constructor report null from getDestinationID.
	 */
	public BackupSetEvent(String destinationId)
	{
		this();
		this.destinationId = destinationId;
	}
	
	/**
	 * This returns the value given to the one-argument constructor, or null when the default
	 * constructor was used.
	 */
	public String getDestinationID() {
		return destinationId;
	}

	/**
	 * Fire log debug event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogDebugEvent(Object obj)
	{
		// Listeners run while this thread holds the eventSupport lock, in iteration order. Another
		// thread that locks eventSupport, for example to change the listener set, waits until
		// every listener has returned.
		synchronized (eventSupport)
		{
			// One message object is shared by all listeners of this event, so a change one
			// listener makes to it is visible to the listeners after it.
			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				// The cast assumes every registered entry is a BackupSetListener. Any other type
				// fails with ClassCastException partway through the loop, after earlier listeners
				// were already notified.
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logDebug(message);
			}
		}
	}

	/**
	 * This uses the same lock-then-notify pattern as the other fire methods, delivering through
	 * logHideInfo without repeat suppression.
	 */
	public void fireLogHideInfoEvent(Object obj)
	{
		synchronized (eventSupport)
		{
			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logHideInfo(message);
			}
		}
	}

	/**
	 * Fire log info event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogInfoEvent(Object obj)
	{
		// This is the suppressed form: repeated identical text is delivered only every 128th time.
		this.fireLogInfoEvent(obj, false);
	}

	/**
	 * Fire log info event to all its listeners. Unless forceDisplay is set, a message equal to the
	 * last one is passed on only every 128th time.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogInfoEvent(Object obj, boolean forceDisplay)
	{
		// The duplicate check and the updates to lastMessage and repeatCount happen under the
		// eventSupport lock. Without it, two threads could both see a new message or both bump the
		// counter, breaking the every-128th rule.
		synchronized (eventSupport)
		{
			if (debug)
			{
				// The array order fixes the placeholders: {0} is the timestamp, {1} the thread
				// name, {2} the message text and {3} the listener count at the moment of firing.
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				// In MessageFormat, a doubled single quote ('') prints one literal quote. A lone
				// quote would start a quoted section and leave the placeholders after it
				// unreplaced.
				String strTemplate = "{0} [BackupSetEvent.fireLogInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				// Debug output goes straight to standard output, outside any listener, so it
				// appears even when there are no listeners.
				System.out.println(msg);
			}

			// Unlike the other fire methods, this one always calls obj.toString(), so a null obj
			// throws here even when debug is off. Elsewhere toString() is reached only inside the
			// debug branch.
			String msg = obj.toString();
			// The counter moves only when forceDisplay is false and the text equals the last
			// delivered one, because && stops evaluating early. The first repeat makes it 1 (1 &
			// 0x7F = 1) and is dropped. The 128th consecutive repeat makes it 128 (128 & 0x7F = 0)
			// and is delivered. Resetting to 0 on every delivery keeps the counter from growing
			// toward int overflow.
			if (!forceDisplay && lastMessage.equals(msg) && ((++repeatCount & 0x7F) > 0))
				return;
			else
				repeatCount = 0;
			// lastMessage records only text that reached the listeners, so the comparison above is
			// always against the last delivered message. A forced message also becomes the new
			// baseline.
			lastMessage = msg;

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logInfo(message);
			}
		}
	}

	/**
	 * This delivers through logInfo like fireLogInfoEvent, but it skips duplicate suppression and
	 * never touches lastMessage or repeatCount. A retry line therefore always reaches the
	 * listeners and does not reset the suppression of the surrounding info messages.
	 */
	public void fireRetryLogInfoEvent(Object obj)
	{
		synchronized (eventSupport)
		{
			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireRetryLogInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logInfo(message);
			}
		}
	}

	/**
	 * Fire log warning event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogWarnEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logWarn(message);
			}
		}
	}

	/**
	 * Fire log error event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogErrorEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logError(message);
			}
		}
	}

	/**
	 * Fire interrupted by system event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireInterruptedBySystemEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireInterruptedBySystemEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.interruptedBySystem(message);
			}
		}
	}

	/**
	 * Fire interrupted by user event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireInterruptedByUserEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireInterruptedByUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.interruptedByUser(message);
			}
		}
	}

	/**
	 * Fire interrupted by running event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireInterruptedByRunning(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireInterruptedByRunning] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.interruptedByRunning(message);
			}
		}
	}

	/**
	 * Fire interrupted by quota event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireInterruptedByQuotaEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireInterruptedByQuotaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.interruptedByQuota(message);
			}
		}
	}

	/**
	 * Fire interrupted by scheduler event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireInterruptedBySchedulerEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireInterruptedBySchedulerEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.interruptedByScheduler(message);
			}
		}
	}

	/**
	 * Fire no more request event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireNoMoreRequestEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireNoMoreRequestEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			// The listener callback here takes no argument, so obj affects only the debug line and
			// the message object built on this line.
			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.noMoreRequest();
			}
		}
	}

	/**
	 * Fire quota exceeded event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireQuotaExceededEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireQuotaExceededEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			// quotaExceeded receives no data, so obj reaches no listener and matters only for the
			// debug output.
			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.quotaExceeded();
			}
		}
	}

	/**
	 * Fire completed event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireCompletedEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireCompletedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.completed(message);
			}
		}
	}

	/**
	 * Prints the show main window status event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireShowMainWindowStatus(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireShowMainWindowStatus] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			// The loop walks the listeners without calling any of them, so the only outside effect
			// is the debug line. With debug off, this method changes nothing visible.
			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the show local current status event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireShowLocalCurrentStatus(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireShowLocalCurrentStatus] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the show local total status event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireShowLocalTotalStatusEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireShowLocalTotalStatusEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the show local percent status event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireShowLocalPercentStatusEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireShowLocalPercentStatusEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Fire start snapshot event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireStartSnapShotEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStartSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				// startSnapShot takes no argument, so every listener gets the same call whatever
				// obj holds.
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.startSnapShot();
			}
		}
	}

	/**
	 * Fire finish snapshot event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireFinishSnapShotEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireFinishSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				// finishSnapShot takes no argument, so obj does not reach listeners.
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.finishSnapShot();
			}
		}
	}

	/**
	 * Fire delete snapshot event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireDeleteSnapShotEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireDeleteSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.deleteSnapShot(message);
			}
		}
	}

	/**
	 * Fire volume error event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireVolErrorEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireVolErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.volError(message);
			}
		}
	}

	/**
	 * Prints the log complete error event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogCompleteErrorEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogCompleteErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Fire file system error event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireFSErrorEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireFSErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.fsError(message);
			}
		}
	}

	/**
	 * Fire retry snapshot event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireRetrySnapShotEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireRetrySnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.retrySnapShot(message);
			}
		}
	}

	/**
	 * Prints the set total size event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetTotalSizeEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetTotalSizeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the set total upload size event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetTotalUploadSizeEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetTotalUploadSizeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the set current filename event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetCurrentFilenameEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetCurrentFilenameEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Fire start backup event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireStartBackupEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStartBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.startBackup(message);
			}
		}
	}

	/**
	 * Prints the set total number processed event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetTotalNoProcessEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetTotalNoProcessEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the set current file number event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetCurrentFileNoEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetCurrentFileNoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the log complete warning event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogCompleteWarnEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogCompleteWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Fire log backup event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogBackupEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logBackup(message);
			}
		}
	}

	/**
	 * Fire log upload event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogUploadEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogUploadEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logUpload(message);
			}
		}
	}

	/**
	 * Fire log delta event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogDeltaEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogDeltaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logDelta(message);
			}
		}
	}

	/**
	 * Fire set total percentage event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetTotalPercentEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.setTotalPercent(message);
			}
		}
	}

	/**
	 * Prints the set total delta percentage event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetTotalDeltaPercentEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetTotalDeltaPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Fire set estimated time left event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetEstimatedTimeLeftInfoEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetEstimatedTimeLeftInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.setEstimatedTimeLeftInfo(message);
			}
		}
	}

	/**
	 * Fire set uploaded info event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetUploadedInfoEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.setUploadedInfo(message);
			}
		}
	}

	/**
	 * Fire set transfer rate event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetTransferRateEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetTransferRateEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.setTransferRate(message);
			}
		}
	}

	/**
	 * Fire set elapsed time event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetElapsedTimeEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetElapsedTimeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.setElapsedTime(message);
			}
		}
	}

	/**
	 * Prints the set backup dialog event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetBackupDialogEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetBackupDialogEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the product log event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireProductLogEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireProductLogEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the update local permission event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireUpdatePermissionLocalEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireUpdatePermissionLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the dialog message event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireDialogMessageEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireDialogMessageEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Fire stop by delete user event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireStopByDeleteUserEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStopByDeleteUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				// stopByDeleteUser takes no argument, so obj serves only the debug output.
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.stopByDeleteUser();
			}
		}
	}

	/**
	 * Fire interrupted by error event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireInterruptedByErrorEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireInterruptedByErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.interruptedByError(message);
			}
		}
	}

	/**
	 * Prints the copy local event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireCopyLocalEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the log local copy info event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogLocalCopyInfoEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				// The tag printed here is fireCopyLocalEvent, so debug lines from this method and
				// from fireCopyLocalEvent look the same.
				String strTemplate = "{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the set total local copy percentage event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetTotalLocalCopyPercentEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				// The tag printed here is fireSetTotalPercentEvent, so these debug lines share
				// that label with two other methods.
				String strTemplate = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the set local process event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetLocalProcessEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Prints the set local copied info event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireSetLocalCopiedInfoEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				// The tag printed here is fireSetUploadedInfoEvent, so these debug lines share
				// that label.
				String strTemplate = "{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Fire stop by lock user event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireStopByLockUserEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStopByLockUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				// stopByLockUser takes no argument, so obj serves only the debug output.
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.stopByLockUser();
			}
		}
	}

	/**
	 * Fire stop by server stopped event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireStopByServerStoppedEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStopByServerStoppedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				// stopByServerStopped takes no argument, so obj serves only the debug output.
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.stopByServerStopped();
			}
		}
	}

	/**
	 * Fire stop by job interrupted event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireStopByJobInterruptedEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStopByJobInterruptedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.stopByJobInterrupted(message);
			}
		}
	}

	/**
	 * Fire stop by user suspended event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireStopByUserSuspendedEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStopByUserSuspendedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				// stopByUserSuspended takes no argument, so obj serves only the debug output.
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.stopByUserSuspended();
			}
		}
	}

	/**
	 * Prints the update local header event when debugging; no listener is notified.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireUpdateHeaderLocalEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireUpdateHeaderLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				iLtr.next();
			}
		}
	}

	/**
	 * Debug output is routed to the info channel, so it goes through the same repeat suppression
	 * as info messages and never reaches logDebug.
	 */
	@Override
	public void fireDebugEvent(Object obj)
	{
		this.fireLogInfoEvent(obj);
	}

	/**
	 * This goes through the suppressed overload, so identical consecutive text is throttled.
	 */
	@Override
	public void fireInfoEvent(Object obj)
	{
		this.fireLogInfoEvent(obj);
	}

	@Override
	public void fireWarnEvent(Object obj)
	{
		this.fireLogWarnEvent(obj);
	}

	@Override
	public void fireErrorEvent(Object obj)
	{
		this.fireLogErrorEvent(obj);
	}

	/**
	 * System info is delivered as an upload log entry, not as info, so it bypasses repeat
	 * suppression.
	 */
	@Override
	public void fireSystemInfoEvent(Object obj)
	{
		this.fireLogUploadEvent(obj);
	}

	/**
	 * System errors share the error channel with fireErrorEvent, and listeners cannot tell the two
	 * apart.
	 */
	@Override
	public void fireSystemErrorEvent(Object obj)
	{
		this.fireLogErrorEvent(obj);
	}

	/**
	 * Fire all destination info event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public synchronized void fireLogAllDestinationInfoEvent(Object obj)
	{
		synchronized (eventSupport)
		{
			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogAllDestinationInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logAllDestinationInfo(message);
			}
		}
	}

	/**
	 * Fire all destination warning event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogAllDestinationWarnEvent(Object obj)
	{
		synchronized (eventSupport)
		{
			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogAllDestinationWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logAllDestinationWarn(message);
			}
		}
	}

	/**
	 * Fire all destination error event to all its listeners.
	 * 
	 * @param obj
	 *            the data that relates to this event.
	 */
	public void fireLogAllDestinationErrorEvent(Object obj)
	{
		synchronized (eventSupport)
		{
			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireLogAllDestinationErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.logAllDestinationError(message);
			}
		}
	}

	/**
	 * This notifies each listener through startBackupReady with one shared message. The debug
	 * line, if enabled, is printed before any listener runs.
	 */
	public void fireStartBackupReadyEvent(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireStartBackupReadyEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.startBackupReady(message);
			}
		}
	}

	/**
	 * This notifies each listener through preBackupError. A listener that throws stops delivery to
	 * the listeners after it.
	 */
	public void firePreBackupError(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.firePreBackupError] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.preBackupError(message);
			}
		}
	}

	/**
	 * This notifies each listener through interruptedByIPC, in iteration order, while the
	 * eventSupport lock is held.
	 */
	public void fireInterruptedByIPC(Object obj)
	{
		synchronized (eventSupport)
		{

			if (debug)
			{
				String[] lastMessageHdr = new String[]
				{
						DateUtil.getTimestamp(), (Thread.currentThread()).getName(), obj.toString(), Integer.toString(eventSupport.size())
				};
				String strTemplate = "{0} [BackupSetEvent.fireInterruptedByIPC] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String msg = MessageFormat.format(strTemplate, lastMessageHdr);
				System.out.println(msg);
			}

			BackupSetMessage message = new BackupSetMessage(this, obj);
			Iterator<BackupSetListener> iLtr = eventSupport.iterator();
			while (iLtr.hasNext())
			{
				BackupSetListener lobjListener = (BackupSetListener) iLtr.next();
				lobjListener.interruptedByIPC(message);
			}
		}
	}
}

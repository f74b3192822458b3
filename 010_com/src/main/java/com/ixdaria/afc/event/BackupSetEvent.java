/*
 * Broadcasts backup-job progress, status, interruption and log notifications to every registered
 * BackupSetListener, wrapping each message in a LogEvent whose source is this object. Each fire
 * method that builds a LogEvent holds the inherited lock for the whole delivery, calls one
 * callback on each listener in list order, and releases the lock in a finally block; most also
 * print a trace to standard output when the system property
 * com.ixdaria.afc.event.BackupSetEvent.debug is "true". The same lock guards the
 * repeat-suppression state that only fireLogInfoEvent uses. The overridden generic fire methods
 * funnel into the specific log methods, and clone copies the destination id and listener list into
 * another instance.
 */
package com.ixdaria.afc.event;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obcs.LogEvent;

import java.text.MessageFormat;
import java.util.EventListener;
import java.util.List;

public class BackupSetEvent extends GeneralEvent
{
	/**
	 * Read once when the class is loaded, so changing the system property later does not turn
	 * tracing on or off; null when the property is unset.
	 */
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.event.BackupSetEvent.debug");
	/**
	 * True only when the property equals "true" ignoring case; an unset property gives false
	 * because equalsIgnoreCase(null) returns false. While false, the trace blocks never run, so
	 * they never call message.toString().
	 */
	public static final boolean debugEnabled2 = "true".equalsIgnoreCase(debugProperty);

	/**
	 * Text of the last info message that fireLogInfoEvent passed on to listeners; each new
	 * message's text is compared against it to detect repeats. Read and written only while lock is
	 * held.
	 */
	private String lastMessage = "";
	/**
	 * Count of identical info messages seen since the last delivery. It is reset to zero on every
	 * delivery, so it stays between 0 and 128 and cannot overflow.
	 */
	private int repeatCount = 0;
	/**
	 * Destination this event reports for; null when built with the no-argument constructor. Set
	 * only by the second constructor and by clone.
	 */
	protected String destinationId = null;

	/**
	 * Leaves destinationId null; lock and listeners come from GeneralEvent, which every fire
	 * method below depends on.
	 */
	public BackupSetEvent()
	{
		super();
	}

	/**
	 * Chains to the no-argument constructor first, so superclass state is set up before the
	 * destination id is stored.
	 */
	public BackupSetEvent(String destinationId)
	{
		this();
		this.destinationId = destinationId;
	}

	/**
	 * Returns the id given at construction or copied in by clone, or null if neither supplied one.
	 */
	public String getDestinationID()
	{
		return destinationId;
	}

	/**
	 * Builds a fresh BackupSetEvent and fills it through clone(BackupSetEvent). The copy gets the
	 * destination id and listeners, but starts with empty repeat-suppression state, because
	 * lastMessage and repeatCount are not copied.
	 */
	@Override
	public BackupSetEvent clone()
	{
		return clone(new BackupSetEvent());
	}

	/**
	 * Copies this event's destination id and listeners into the given target and returns that
	 * target, so a caller can supply an instance it has already built, including one of a
	 * subclass. A null target falls back to clone(), which builds a new BackupSetEvent.
	 */
	public BackupSetEvent clone(BackupSetEvent clone)
	{
		// clone() always calls back with a non-null instance, so this fallback recurses at most
		// one level.
		if(clone == null)
			return clone();

		// Because every fire method takes this same lock, no notification from this event runs
		// while its listener list is being copied.
		lock.lock(); // Only the source event is locked

		try
		{
			// The id is copied as a reference, so both events then report the same destination.
			clone.destinationId = destinationId;

			// By right, the destination should not have any listener, but just in case it does.

			clone.removeAllListeners();
			// The target's listeners are cleared first so no listener already on it survives; each
			// of this event's listeners is then passed to addListener in list order, so the same
			// listener objects end up notified by both events.
			for(EventListener listener : (List<EventListener>) listeners)
				clone.addListener(listener);
		}
		finally
		{
			lock.unlock();
		}

		// Returning the target lets clone() hand it straight back to its caller.
		return clone;
	}

	/**
	 * Sends the message to each listener's logDebugEvent callback. Unlike most fire methods it
	 * prints no trace, so this method itself never calls message.toString() and a null message is
	 * passed through inside the LogEvent.
	 */
	public void fireLogDebugEvent(Object message)
	{
		// Held across the whole loop, so other threads calling fire methods on this event wait
		// until every callback here has returned.
		lock.lock();

		try
		{
			// One LogEvent is built per call, with this object as its source, and the same
			// instance goes to every listener.
			LogEvent logEvent = new LogEvent(this, message);

			// The raw list is cast to List<BackupSetListener>; an element that does not implement
			// BackupSetListener throws ClassCastException when the loop reaches it, later
			// listeners are skipped, and the finally block still releases the lock.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logDebugEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * <b>Description:</b> Fire hide info log event.
	 *
	 * @param message
	 *            object containing the logging information.
	 *
	 * @see #fireInfoEvent
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogHideInfoEvent(Object message)
	{
		// No trace and no repeat filtering here: every call reaches logHideInfoEvent on each
		// listener, even when the same text is sent many times in a row.
		lock.lock();

		try
		{
			LogEvent logEvent = new LogEvent(this, message);

			// If one listener throws, the listeners after it in the list do not receive this
			// message.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logHideInfoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * <b>Description:</b> Fire log event which should not always shown to user.
	 *
	 * @param message
	 *            object containing the logging information.
	 *
	 * @see #fireInfoEvent
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogInfoEvent(Object message)
	{
		// Forwards with isForceLog false, so callers of this overload, including fireDebugEvent
		// and fireInfoEvent, are subject to the repeat filter.
		fireLogInfoEvent(message, false);
	}

	/**
	 * <b>Description:</b> Fire log event which should not always shown to user.
	 *
	 * @param message
	 *            object containing the logging information.
	 * @param isForceLog
	 *            flag to disable filtering (should use with care)
	 * @see #fireInfoEvent
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogInfoEvent(Object message, boolean isForceLog)
	{
		// lastMessage and repeatCount are compared, counted and reset only while this lock is
		// held, which keeps those three steps together when several threads log at once.
		lock.lock();

		try
		{
			// Traces every call, including calls the filter later drops. Output looks like
			// "<timestamp> [BackupSetEvent.fireLogInfoEvent] TotalListeners='2' Thread='main'
			// obj='text'", because each doubled single quote in the pattern is printed as one
			// literal quote, and {3}, the listener count, appears before {1}, the thread name.
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogInfoEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			// toString is called here whether or not tracing is on, so a null message throws
			// NullPointerException before any listener is called; the finally block still releases
			// the lock. Repeats are judged by text, so two different objects with equal toString
			// output count as the same message.
			String newLastMessage = message.toString();

			// A message equal to the last one is only passed on once every 128 repeats
			if (isForceLog || !lastMessage.equals(newLastMessage) || (++repeatCount & 0x7f) <= 0)
			{
				// The || chain short-circuits, so repeatCount only grows when the message is
				// neither forced nor new. (count & 0x7f) lies in 0..127, so <= 0 holds only when
				// the count is a multiple of 128. Trace: after a delivery the count is 0; repeats
				// 1 to 127 produce 1..127 and are dropped; repeat 128 produces 0, is delivered,
				// and the count resets here.
				repeatCount = 0;
				// A forced message also becomes lastMessage, so an identical unforced message sent
				// right after it is counted as a repeat and dropped.
				lastMessage = newLastMessage;

				LogEvent logEvent = new LogEvent(this, message);

				// Uses logInfoEvent, the same callback fireRetryLogInfoEvent uses without
				// filtering, so listeners cannot tell the two paths apart.
				for (BackupSetListener e : (List<BackupSetListener>) listeners)
					e.logInfoEvent(logEvent);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * <b>Description:</b> Fire retry log info event; repeated messages are not filtered.
	 *
	 * @param message
	 *            object containing the logging information.
	 * @see #fireInfoEvent
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireRetryLogInfoEvent(Object message)
	{
		// Bypasses the repeat filter and leaves lastMessage and repeatCount untouched, so a retry
		// message neither resets nor advances the suppression of ordinary info messages.
		lock.lock();

		try
		{
			// message.toString() runs only inside this trace block; with tracing off, a null
			// message reaches listeners wrapped in the LogEvent, while with tracing on it throws
			// NullPointerException before any listener is called.
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireRetryLogInfoEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			// Every retry message is delivered, even when the same text is sent repeatedly.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logInfoEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * <b>Description:</b> Fire warning log event.
	 *
	 * @param message
	 *            object containing the logging information.
	 *
	 * @see #fireInfoEvent
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogWarnEvent(Object message)
	{
		// Warnings are never filtered for repeats; fireWarnEvent routes here, so generic warnings
		// reach logWarnEvent on every listener.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogWarnEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			// The lock is still held during each logWarnEvent call, so a slow listener delays
			// every other fire method on this event.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logWarnEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * <b>Description:</b> Fire error log event.
	 *
	 * @param message
	 *            object containing the logging information.
	 *
	 * @see #fireInfoEvent
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogErrorEvent(Object message)
	{
		// Reached from fireErrorEvent and fireSystemErrorEvent as well as direct calls, so generic
		// and system errors arrive through the same logErrorEvent callback.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogErrorEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			// A listener that throws stops delivery of this error to the listeners after it; the
			// finally block still unlocks.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logErrorEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire interrupt event due to system
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedBySystemEvent(Object message)
	{
		// This class keeps no record of interruptions, so calling this twice notifies listeners
		// twice; any deduplication is up to the listeners.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireInterruptedBySystemEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			// The system, user, running, quota, module quota, scheduler, error and IPC
			// interruptions differ only in which listener callback receives the LogEvent.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedBySystemEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire interrupt event due to manual stop
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedByUserEvent(Object message)
	{
		// Follows the same lock, trace, build, deliver order as the system interruption, but calls
		// interruptedByUserEvent.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireInterruptedByUserEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedByUserEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire interrupted by running event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedByRunning(Object message)
	{
		// Nothing here stops the backup itself; the method only tells listeners through
		// interruptedByRunning.
		lock.lock();

		try
		{
			// This pattern is joined from two literals and uses doubled quotes directly; it prints
			// the same quoting as the other traces.
			if (debugEnabled2)
				System.out.println(MessageFormat.format("{0} [BackupSetEvent.fireInterruptedByRunning] " + "TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedByRunning(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire interrupt event due to quota exceeded
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedByQuotaEvent(Object message)
	{
		// Differs from fireQuotaExceededEvent only in the callback invoked,
		// interruptedByQuotaEvent versus quotaExceededEvent; neither method checks any quota
		// itself.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireInterruptedByQuotaEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedByQuotaEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire interrupt event due to module quota exceeded
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedByModuleQuotaEvent(Object message)
	{
		// Calls interruptedByModuleQuotaEvent; the message object is passed through unchanged, so
		// its content is whatever the caller and listeners agree on.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireInterruptedByModuleQuotaEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedByModuleQuotaEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire interrupt event due to scheduler
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedBySchedulerEvent(Object message)
	{
		// Delivers the scheduler interruption to interruptedBySchedulerEvent on each listener in
		// list order.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireInterruptedBySchedulerEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedBySchedulerEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Tell listeners there is no more request in the queue.
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireNoMoreRequestEvent(Object message)
	{
		// No queue is inspected here; the caller decides when the queue is empty, and this method
		// only relays that through noMoreRequestEvent.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireNoMoreRequestEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.noMoreRequestEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire quota exceeded event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireQuotaExceededEvent(Object message)
	{
		// Relays quota exhaustion through quotaExceededEvent without stopping anything; compare
		// fireInterruptedByQuotaEvent, which uses a separate callback.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireQuotaExceededEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.quotaExceededEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire finish event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireCompletedEvent(Object message)
	{
		// Nothing here marks the event as finished: listeners are not removed, and fire methods
		// keep delivering after completion.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireCompletedEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.completedEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire list current status of main window
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireShowMainWindowStatus(Object message)
	{
		// Status messages pass through without repeat filtering, so a caller sending the same
		// status often reaches showMainWindowStatus every time.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireShowMainWindowStatus] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.showMainWindowStatus(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire list current status of file reading
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireShowLocalCurrentStatus(Object message)
	{
		// Calls showLocalCurrentStatus; this class calls toString on the message only while
		// tracing, so non-string payloads reach listeners intact.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireShowLocalCurrentStatus] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.showLocalCurrentStatus(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire show total file reading status
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireShowLocalTotalStatusEvent(Object message)
	{
		// Calls showLocalTotalStatusEvent on each listener; the LogEvent source is this object, so
		// a listener shared by several events can tell them apart by source.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireShowLocalTotalStatusEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.showLocalTotalStatusEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire show file reading status
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireShowLocalPercentStatusEvent(Object message)
	{
		// Percent values are not checked or clamped here; whatever the caller passes reaches
		// showLocalPercentStatusEvent.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireShowLocalPercentStatusEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.showLocalPercentStatusEvent(logEvent);

		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire snapshot event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireStartSnapShotEvent(Object message)
	{
		// Start, finish, delete and retry snapshot notifications each use their own callback; this
		// class does not check that they arrive in any order.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStartSnapShotEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.startSnapShotEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire finish snapshot event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireFinishSnapShotEvent(Object message)
	{
		// Calls finishSnapShotEvent whether or not a start was fired earlier, since no snapshot
		// state is kept.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireFinishSnapShotEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.finishSnapShotEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire delete snapshot event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireDeleteSnapShotEvent(Object message)
	{
		// Relays a snapshot deletion through deleteSnapShotEvent; nothing is deleted by this
		// class.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireDeleteSnapShotEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.deleteSnapShotEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire volume error event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireVolErrorEvent(Object message)
	{
		// Volume errors go to volErrorEvent, not logErrorEvent, so listeners that only handle the
		// general error callback do not see them.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireVolErrorEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.volErrorEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire complete error log event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogCompleteErrorEvent(Object message)
	{
		// Calls logCompleteErrorEvent, a callback separate from logErrorEvent that fireErrorEvent
		// uses.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogCompleteErrorEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logCompleteErrorEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire file system error event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireFSErrorEvent(Object message)
	{
		// File system errors reach fsErrorEvent with the same locking and tracing as the other
		// fire methods.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireFSErrorEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.fsErrorEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire retry snapshot event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireRetrySnapShotEvent(Object message)
	{
		// Retry notifications are never collapsed; each call reaches retrySnapShotEvent on each
		// listener.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireRetrySnapShotEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.retrySnapShotEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire total size event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetTotalSizeEvent(Object message)
	{
		// Sizes are passed as an opaque message object and not parsed here; listeners interpret
		// the value.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTotalSizeEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setTotalSizeEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire total size to be uploaded
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetTotalUploadSizeEvent(Object message)
	{
		// Calls setTotalUploadSizeEvent, distinct from setTotalSizeEvent, so the overall size and
		// the size to upload can be reported separately.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTotalUploadSizeEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setTotalUploadSizeEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire current filename
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetCurrentFilenameEvent(Object message)
	{
		// Each file name is delivered even if it repeats the previous one, since only
		// fireLogInfoEvent filters repeats.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetCurrentFilenameEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setCurrentFilenameEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire start backup event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireStartBackupEvent(Object message)
	{
		// Calls startBackupEvent; fireStartBackupReadyEvent below uses a different callback for
		// the ready state.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStartBackupEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.startBackupEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire total no. of files to be processed
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetTotalNoProcessEvent(Object message)
	{
		// Calls setTotalNoProcessEvent with the caller's message unchanged; no count is kept here.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTotalNoProcessEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setTotalNoProcessEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire current file no.
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetCurrentFileNoEvent(Object message)
	{
		// Calls setCurrentFileNoEvent; values are not compared against the total, so out-of-range
		// numbers reach listeners as given.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetCurrentFileNoEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setCurrentFileNoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire complete warn log event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogCompleteWarnEvent(Object message)
	{
		// Calls logCompleteWarnEvent, separate from logWarnEvent which fireLogWarnEvent and
		// fireWarnEvent use.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogCompleteWarnEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logCompleteWarnEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire backup log event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogBackupEvent(Object message)
	{
		// Backup, upload and delta log messages each have their own callback and none of them is
		// repeat-filtered.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogBackupEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logBackupEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire upload log event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogUploadEvent(Object message)
	{
		// Also the target of fireSystemInfoEvent, so system info messages arrive at
		// logUploadEvent.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogUploadEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logUploadEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire delta log event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogDeltaEvent(Object message)
	{
		// Calls logDeltaEvent on each listener while the lock is held.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogDeltaEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logDeltaEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire show total completed percentage
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetTotalPercentEvent(Object message)
	{
		// Calls setTotalPercentEvent; fireSetTotalDeltaPercentEvent and
		// fireSetTotalLocalCopyPercentEvent report their own percentages through separate
		// callbacks.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setTotalPercentEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire show completed percentage of delta
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetTotalDeltaPercentEvent(Object message)
	{
		// Calls setTotalDeltaPercentEvent with the message exactly as given.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTotalDeltaPercentEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setTotalDeltaPercentEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire estimated time left info
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetEstimatedTimeLeftInfoEvent(Object message)
	{
		// Time-left values are computed by the caller; this method only relays them to
		// setEstimatedTimeLeftInfoEvent.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetEstimatedTimeLeftInfoEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setEstimatedTimeLeftInfoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire already uploaded info
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetUploadedInfoEvent(Object message)
	{
		// Calls setUploadedInfoEvent; fireSetLocalCopiedInfoEvent reports the local-copy
		// counterpart through another callback.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setUploadedInfoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire transfer rate event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetTransferRateEvent(Object message)
	{
		// Calls setTransferRateEvent; frequent rate updates are all delivered, each one taking and
		// releasing the lock.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTransferRateEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setTransferRateEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Set elapse time of the backup set
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetElapsedTimeEvent(Object message)
	{
		// Calls setElapsedTimeEvent; no clock is read here apart from the trace timestamp.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetElapsedTimeEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setElapsedTimeEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Set current backup set activity to user
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetBackupDialogEvent(Object message)
	{
		// Calls setBackupDialogEvent so listeners can show the current activity; the message is
		// not checked.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetBackupDialogEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setBackupDialogEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire product log event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireProductLogEvent(Object message)
	{
		// Calls productLogEvent on each listener in list order.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireProductLogEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.productLogEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire an local update permission event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireUpdatePermissionLocalEvent(Object message)
	{
		// Calls updatePermissionLocalEvent; no permissions are changed by this class.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireUpdatePermissionLocalEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.updatePermissionLocalEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire a dialog message event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireDialogMessageEvent(Object message)
	{
		// Calls dialogMessageEvent; the lock stays held while a listener handles the message, so a
		// listener that blocks holds up every other fire method on this event.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireDialogMessageEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.dialogMessageEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire stop backup set because the user was deleted
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireStopByDeleteUserEvent(Object message)
	{
		// The four stop notifications (deleted user, locked user, server stopped, job interrupted,
		// suspended user) each use their own listener callback, so listeners can react to the
		// reason.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStopByDeleteUserEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.stopByDeleteUserEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire stop error event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedByErrorEvent(Object message)
	{
		// Calls interruptedByErrorEvent, not logErrorEvent; the error text is not logged through
		// the error callback by this method.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireInterruptedByErrorEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedByErrorEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire copy local event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireCopyLocalEvent(Object message)
	{
		// Calls copyLocalEvent on each listener.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.copyLocalEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire log for copy local event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireLogLocalCopyInfoEvent(Object message)
	{
		// Calls logLocalCopyInfoEvent; unlike fireLogInfoEvent there is no repeat filter, so every
		// local-copy message is delivered.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logLocalCopyInfoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire show total completed percentage of copy local
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetTotalLocalCopyPercentEvent(Object message)
	{
		// Calls setTotalLocalCopyPercentEvent with the caller's message unchanged.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setTotalLocalCopyPercentEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire show current local process
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetLocalProcessEvent(Object message)
	{
		// Calls setLocalProcessEvent on each listener while the lock is held.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setLocalProcessEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire set copy local infomation
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireSetLocalCopiedInfoEvent(Object message)
	{
		// Calls setLocalCopiedInfoEvent; the copied amount is passed through, not accumulated
		// here.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.setLocalCopiedInfoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire stop backup set due to user locked
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireStopByLockUserEvent(Object message)
	{
		// Calls stopByLockUserEvent; nothing in this class stops the job itself.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStopByLockUserEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.stopByLockUserEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire stop backup set due to server stopped
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireStopByServerStoppedEvent(Object message)
	{
		// Calls stopByServerStoppedEvent on each listener in list order.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStopByServerStoppedEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.stopByServerStoppedEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire stop backup set because the job was interrupted
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireStopByJobInterruptedEvent(Object message)
	{
		// Calls stopByJobInterruptedEvent; interruptedByErrorEvent and the other interrupt
		// callbacks are not called as well.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStopByJobInterruptedEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.stopByJobInterruptedEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire stop backup set because the user was suspended
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireStopByUserSuspendedEvent(Object message)
	{
		// Calls stopByUserSuspendedEvent on each listener.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStopByUserSuspendedEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.stopByUserSuspendedEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire local header update event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireUpdateHeaderLocalEvent(Object message)
	{
		// Calls updateHeaderLocalEvent on each listener; it is the last of the single-callback
		// relays that share the lock, trace, build and deliver order.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireUpdateHeaderLocalEvent] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.updateHeaderLocalEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	// call fireLogInfoEvent
	@Override
	public void fireDebugEvent(Object message)
	{
		// Debug messages take the filtered info path, not fireLogDebugEvent, so they reach
		// logInfoEvent and identical debug lines are suppressed up to 127 at a time.
		fireLogInfoEvent(message);
	}

	// call fireLogHideInfoEvent
	@Override
	public void fireHideInfoEvent(Object message)
	{
		// Hide-info messages are never filtered, because fireLogHideInfoEvent has no repeat check.
		fireLogHideInfoEvent(message);
	}

	// call fireLogInfoEvent
	@Override
	public void fireInfoEvent(Object message)
	{
		// Uses the one-argument overload, so isForceLog is false and repeats are suppressed.
		fireLogInfoEvent(message);
	}

	// call fireLogWarnEvent
	@Override
	public void fireWarnEvent(Object message)
	{
		// Generic warnings reach logWarnEvent without filtering.
		fireLogWarnEvent(message);
	}

	// call fireLogErrorEvent
	@Override
	public void fireErrorEvent(Object message)
	{
		// Generic errors reach logErrorEvent without filtering.
		fireLogErrorEvent(message);
	}

	/**
	 * System info goes to the upload log callback, not logInfoEvent, so it skips the repeat filter
	 * and listeners receive it through logUploadEvent.
	 */
	@Override
	public void fireSystemInfoEvent(Object message)
	{
		fireLogUploadEvent(message);
	}

	/**
	 * System errors share logErrorEvent with fireErrorEvent, so listeners cannot tell the two
	 * sources apart.
	 */
	@Override
	public void fireSystemErrorEvent(Object message)
	{
		fireLogErrorEvent(message);
	}

	/**
	 * Declared synchronized, so it takes the object monitor and then the lock; it is therefore
	 * also serialized against other code that synchronizes on this instance, including
	 * fireLogAllDestinationInfoEvent.
	 */
	public synchronized void fireLogAllDestinationHideInfoEvent(Object message)
	{
		lock.lock();

		try
		{
			// These all-destination traces use doubled quotes directly in the literal; the printed
			// quoting matches the other traces.
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogAllDestinationHideInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			// Calls logAllDestinationHideInfoEvent; this class does not filter by destinationId,
			// so each listener receives the message regardless of which destination this event
			// holds.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logAllDestinationHideInfoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Also synchronized: monitor first, lock second, the same order as the hide-info variant
	 * above.
	 */
	public synchronized void fireLogAllDestinationInfoEvent(Object message)
	{
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogAllDestinationInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			// Every call is delivered; unlike the single-destination fireLogInfoEvent there is no
			// repeat suppression.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logAllDestinationInfoEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Not synchronized, unlike the two variants above; it relies on the lock alone.
	 */
	public void fireLogAllDestinationWarnEvent(Object message)
	{
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogAllDestinationWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			// Calls logAllDestinationWarnEvent on each listener in list order.
			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logAllDestinationWarnEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Not synchronized; it holds only the lock while calling logAllDestinationErrorEvent.
	 */
	public void fireLogAllDestinationErrorEvent(Object message)
	{
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireLogAllDestinationErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.logAllDestinationErrorEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Event to indicate the job is ready to start the backup.
	 */
	public void fireStartBackupReadyEvent(Object message)
	{
		// Calls startBackupReadyEvent, a callback separate from startBackupEvent, so the ready and
		// started states reach listeners separately.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireStartBackupReadyEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.startBackupReadyEvent(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Event to indicate an error occurred before the backup
	 */
	public void firePreBackupError(Object message)
	{
		// Calls preBackupError; it does not also call logErrorEvent, so listeners that only handle
		// the general error callback do not see it.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.firePreBackupError] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.preBackupError(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire interrupt event due to IPC
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireInterruptedByIPC(Object message)
	{
		// Calls interruptedByIPC with the same lock, trace, build and deliver order as the other
		// interruption methods.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireInterruptedByIPC] TotalListeners='\'{3}\'' Thread='\'{1}\'' obj='\'{2}\''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.interruptedByIPC(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Fire remove change token event
	 *
	 * @param message
	 * @see com.ixdaria.afc.event.BackupSetListener
	 */
	public void fireRemoveChangeToken(Object message)
	{
		// Calls removeChangeToken on each listener; this class holds no token, so the message
		// carries whatever identifies it.
		lock.lock();

		try
		{
			if (debugEnabled2)
				System.out.println(MessageFormat.format(
						"{0} [BackupSetEvent.fireRemoveChangeToken] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",
						new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), message.toString(), Integer.toString(listeners.size()) }));

			LogEvent logEvent = new LogEvent(this, message);

			for (BackupSetListener e : (List<BackupSetListener>) listeners)
				e.removeChangeToken(logEvent);
		}
		finally
		{
			lock.unlock();
		}
	}
}

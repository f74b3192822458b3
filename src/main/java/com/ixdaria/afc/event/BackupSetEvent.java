/*
 * Turns each kind of backup set notification into a LogEvent whose source is this object, and
 * hands it to every registered BackupSetListener through the matching callback. Nearly every fire
 * method has the same shape: lock the inherited listeners collection, optionally print a debug
 * line to standard output, build one LogEvent and call each listener in iteration order. The
 * generic overrides near the end forward into the specific methods. Only the info path keeps
 * state: lastMessage and repeatCount, which it reads and writes under the listener lock to hold
 * back repeated text. clone copies destinationID and the listener references into another
 * instance, and two all-destination methods take the instance monitor before the listener lock.
 */
package com.ixdaria.afc.event;

import com.ixdaria.afc.util.LogUtil;
import java.text.MessageFormat;
import java.util.EventListener;
import java.util.Iterator;

/**
 * Dispatches backup set notifications to the registered listeners, with one fire method per
 * BackupSetListener callback. Every fire method holds the listeners lock for the whole delivery.
 * Listener callbacks therefore run while that lock is held, and another thread firing on this
 * event waits until they return.
 */
public class BackupSetEvent extends GeneralEvent
{
	/**
	 * Read once when the class loads; setting the system property later does not change
	 * debugEnabled.
	 */
	public final static String debugSetting = System.getProperty("com.ixdaria.afc.event.BackupSetEvent.debug");
	/**
	 * An unset property gives null, and "true".equalsIgnoreCase(null) is false. Debugging is
	 * therefore off unless the property is true in any letter case.
	 */
	public final static boolean debugEnabled = "true".equalsIgnoreCase(debugSetting);

	/**
	 * Text of the last message fireLogInfoEvent delivered, used with repeatCount to hold back
	 * identical repeats.
	 */
	private String lastMessage = "";
	/**
	 * Number of identical repeats since the last delivered message; it stays within 0..128.
	 */
	private int repeatCount = 0;

	/**
	 * Protected rather than private, so subclasses may read or assign it directly.
	 * clone(BackupSetEvent) copies the reference into the target event, and both events then
	 * report the same ID.
	 */
	protected String destinationID = null;

	/**
	 * Leaves destinationID null and the repeat state at its field initialisers, with repeatCount
	 * 0. Listeners are added later through the inherited addListener, which is how
	 * clone(BackupSetEvent) fills a copy.
	 */
	public BackupSetEvent()
	{
	}

	/**
	 * destinationID may be null, as with the no-argument constructor; getDestinationID then
	 * returns null.
	 */
	public BackupSetEvent(String destinationID)
	{
		// Chaining through this() makes any setup later placed in the no-argument constructor
		// apply here too, before the ID is stored.
		this();
		// Assigned after this() returns, so it replaces the null the no-argument constructor
		// leaves. Passing null gives the same state as that constructor.
		this.destinationID = destinationID;
	}

	/**
	 * Null unless set by the one-argument constructor or copied in by clone.
	 */
	public String getDestinationID()
	{
		return destinationID;
	}
	
	/**
	 * Narrows the return type to BackupSetEvent, so callers need no cast. No super.clone call is
	 * made, so nothing is copied beyond what clone(BackupSetEvent) copies explicitly.
	 */
	@Override
	public BackupSetEvent clone()
	{
		// The copy starts from the no-argument constructor, so it gets fresh repeat state:
		// lastMessage and repeatCount are not carried over.
		return clone(new BackupSetEvent());
	}
	
	/**
	 * Copies destinationID and this event's listener list into the given event and returns that
	 * event. The listener objects are shared, not copied, so both events then notify the same
	 * listeners. Passing null makes a new BackupSetEvent instead.
	 */
	public BackupSetEvent clone(BackupSetEvent event)
	{
		// A null target goes to clone(), which calls back here with a new, non-null
		// BackupSetEvent, so the recursion stops after one step. clone(null) returns a fresh event
		// holding this destinationID and these listeners.
		if (event == null) return clone();
		// The ID is copied before the listener list, and outside the listener lock, which guards
		// only the read of the list below.
		event.destinationID = destinationID;
		
		// Clearing first makes the target's list match this one. Without it, listeners already on
		// the target would stay, and one added again would be notified twice.
		event.removeAllListeners();
		
		// Holds this event's lock so the source list cannot change through a firing or copying
		// thread while it is read.
		synchronized ( listeners )
		{
			// The raw Iterator is why each element needs the explicit cast below.
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				// Elements are cast only to EventListener here, so copying accepts any
				// EventListener. The stricter BackupSetListener cast happens later, in the fire
				// methods of the target.
				EventListener listener = (EventListener)iter.next();
				// Each entry goes through the target's addListener, so whatever that method does
				// on an add happens once per copied listener, in the source's order.
				event.addListener(listener);
			}
		}
		// Returns the object that was passed in, now changed in place, so the caller's reference
		// and the return value are the same event.
		return event;
	}

	/**
	 * Unlike most fire methods, this one has no debug printout and does not itself call
	 * obj.toString.
	 */
	public void fireLogDebugEvent(Object obj)
	{
		// Java monitors are reentrant, so a listener that calls another fire method on this event
		// from the same thread does not block. That delivery then runs nested inside this one.
		synchronized ( listeners )
		{
			// One LogEvent is built per call, with this event as its source, and the same instance
			// goes to every listener in iteration order.
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				// Every registered listener must be a BackupSetListener; any other EventListener
				// in the list makes this cast throw ClassCastException and ends delivery to the
				// rest. An exception thrown by a listener likewise ends the loop, and the lock is
				// released as the exception leaves the synchronized block.
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogDebug(e);
			}
		}
	}

	/**
	 * Also reached through fireHideInfoEvent. Like fireLogDebugEvent, it never calls obj.toString
	 * itself, so what a null obj does depends only on the LogEvent constructor and the listeners.
	 */
	public void fireLogHideInfoEvent(Object obj)
	{
		synchronized ( listeners )
		{
			// The listener lock is still taken although there is no debug block, so hidden info is
			// serialised with every other delivery on this event.
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogHideInfo(e);
			}
		}
	}

	/**
	 * Goes through the repeat filter; use the two-argument form with isForce true to deliver every
	 * time.
	 */
	public void fireLogInfoEvent(Object obj)
	{
		// Passing false means the text is compared with lastMessage; the two-argument form holds
		// the worked example.
		fireLogInfoEvent(obj, false);
	}

	/**
	 * With isForce true the message is always delivered and becomes the new lastMessage; with
	 * false, identical consecutive texts are held back.
	 */
	public void fireLogInfoEvent(Object obj, boolean isForce)
	{
		// lastMessage and repeatCount are only read and written inside this block, so the listener
		// lock also guards the repeat state.
		synchronized ( listeners )
		{
			// The debug line is printed before the repeat check, so with debugging on even the
			// suppressed repeats appear on standard output.
			if (debugEnabled)
			{
				// Doubled quotes are MessageFormat's escape for one literal quote; a single quote
				// would open a quoted section and swallow the placeholders. The array slots are 0
				// prefix, 1 thread name, 2 obj text and 3 listener count. With 2 listeners on
				// thread main and obj text done, the line reads TotalListeners='2' Thread='main'
				// obj='done' after the prefix.
				String t = "{0} [BackupSetEvent.fireLogInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				// A String[] is passed where MessageFormat expects Object..., so it binds as the
				// argument array itself. Each slot is already text, so no number formatting is
				// applied: a listener count of 1000 prints as 1000, not 1,000.
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				// Printed straight to standard output, not sent to listeners, so this trace is
				// separate from what listeners receive.
				System.out.println(s);
			}
			// Repeats are matched by toString text, not by identity, so two distinct objects with
			// the same text count as the same message. obj must not be null here even with
			// debugging off, because toString is always called.
			String msg = obj.toString();
			// an identical repeated message is only passed on every 128th time
			if (!isForce && lastMessage.equals(msg))
			{
				repeatCount++;
				// Worked example: a new text is delivered and leaves repeatCount at 0. The next
				// 127 identical calls raise it to 1..127 and return here. The 128th repeat makes
				// it 128, and 128 & 0x7f is 0, so it falls through, is delivered and resets the
				// count. Of 129 identical calls in a row, the 1st and the 129th reach listeners.
				if ((repeatCount & 0x7f) > 0)
					return;
			}
			// Reached on a forced call, on a new text, or on every 128th repeat. Resetting here
			// keeps repeatCount within 0..128, so it never overflows. A forced call also restarts
			// the run, so the next identical unforced call counts as repeat 1.
			repeatCount = 0;
			// lastMessage is updated before any listener runs. If a listener throws, the text
			// still counts as delivered, and the next identical unforced call is treated as a
			// repeat.
			lastMessage = msg;

			// Built only after the filter passes, so held-back repeats create no LogEvent.
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogInfo(e);
			}
		}
	}

	/**
	 * Delivers to onLogInfo like fireLogInfoEvent, but without the repeat filter. It leaves
	 * lastMessage and repeatCount untouched, so a retry message neither counts as a repeat nor
	 * breaks a run of them.
	 */
	public void fireRetryLogInfoEvent(Object obj)
	{
		// Shares the listener lock with fireLogInfoEvent, so a retry delivery cannot slip between
		// another thread's repeat check and that thread's delivery.
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireRetryLogInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				// This is the same onLogInfo callback as the filtered path, so the callback alone
				// does not tell a listener that a message was a retry.
				listener.onLogInfo(e);
			}
		}
	}

	/**
	 * With debugging on, obj.toString is called before delivery, so obj must not be null in that
	 * mode; with it off, obj is passed on as is. The same holds for every fire method below that
	 * has a debug block.
	 */
	public void fireLogWarnEvent(Object obj)
	{
		// Reached directly or through fireWarnEvent. Neither path has a repeat filter, so every
		// identical warning reaches onLogWarn.
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogWarn(e);
			}
		}
	}

	/**
	 * Both fireErrorEvent and fireSystemErrorEvent land here, so each call of either produces one
	 * onLogError call per listener, with the same event shape.
	 */
	public void fireLogErrorEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogError(e);
			}
		}
	}

	/**
	 * Like the other interruption and stop methods below, it changes no state of this object. It
	 * only reports, and each kind has its own listener callback.
	 */
	public void fireInterruptedBySystemEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireInterruptedBySystemEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onInterruptedBySystem(e);
			}
		}
	}

	/**
	 * Differs from fireInterruptedBySystemEvent only in the callback it invokes. The locking,
	 * debug output and LogEvent construction are identical.
	 */
	public void fireInterruptedByUserEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireInterruptedByUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onInterruptedByUser(e);
			}
		}
	}

	/**
	 * Unlike most of its siblings, the name has no Event suffix, and callers must use it as
	 * spelled. It calls onInterruptedByRunning on each listener.
	 */
	public void fireInterruptedByRunning(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireInterruptedByRunning] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onInterruptedByRunning(e);
			}
		}
	}

	/**
	 * Delivers to onInterruptedByQuota. fireQuotaExceededEvent uses a different callback,
	 * onQuotaExceeded, so a listener that reacts to both must implement both.
	 */
	public void fireInterruptedByQuotaEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireInterruptedByQuotaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onInterruptedByQuota(e);
			}
		}
	}

	/**
	 * When debugging is on, the line is printed before any listener runs, so it appears even if
	 * the first listener throws.
	 */
	public void fireInterruptedBySchedulerEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireInterruptedBySchedulerEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onInterruptedByScheduler(e);
			}
		}
	}

	/**
	 * obj goes into the LogEvent as given. Apart from toString in the debug line, this method does
	 * not inspect it.
	 */
	public void fireNoMoreRequestEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireNoMoreRequestEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onNoMoreRequest(e);
			}
		}
	}

	public void fireQuotaExceededEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireQuotaExceededEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onQuotaExceeded(e);
			}
		}
	}

	/**
	 * onCompleted is called once per listener for each call. Nothing here records that completion
	 * was reported, so calling this twice notifies listeners twice.
	 */
	public void fireCompletedEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireCompletedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onCompleted(e);
			}
		}
	}

	/**
	 * The name has no Event suffix, as with fireShowLocalCurrentStatus below. Both follow the
	 * common delivery shape.
	 */
	public void fireShowMainWindowStatus(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireShowMainWindowStatus] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onShowMainWindowStatus(e);
			}
		}
	}

	public void fireShowLocalCurrentStatus(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireShowLocalCurrentStatus] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onShowLocalCurrentStatus(e);
			}
		}
	}

	/**
	 * Each status method maps to its own callback. The obj these methods carry is typed Object
	 * here, so its actual type is set only by agreement between caller and listener.
	 */
	public void fireShowLocalTotalStatusEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireShowLocalTotalStatusEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onShowLocalTotalStatus(e);
			}
		}
	}

	public void fireShowLocalPercentStatusEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireShowLocalPercentStatusEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onShowLocalPercentStatus(e);
			}
		}
	}

	/**
	 * The start, finish, delete and retry snapshot methods differ only in their callback. No order
	 * among them is enforced here; callers decide the sequence.
	 */
	public void fireStartSnapShotEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStartSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStartSnapShot(e);
			}
		}
	}

	public void fireFinishSnapShotEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireFinishSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onFinishSnapShot(e);
			}
		}
	}

	public void fireDeleteSnapShotEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireDeleteSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onDeleteSnapShot(e);
			}
		}
	}

	/**
	 * Not routed through fireLogErrorEvent, so listeners get onVolError only, not onLogError as
	 * well.
	 */
	public void fireVolErrorEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireVolErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onVolError(e);
			}
		}
	}

	/**
	 * Separate from fireLogErrorEvent. Firing one does not run the other's callback, so a listener
	 * that wants both error kinds implements both methods.
	 */
	public void fireLogCompleteErrorEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogCompleteErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogCompleteError(e);
			}
		}
	}

	/**
	 * obj is wrapped unchanged, so whatever detail object the caller attaches reaches onFSError
	 * intact.
	 */
	public void fireFSErrorEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireFSErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onFSError(e);
			}
		}
	}

	/**
	 * Only the info path filters repeats, so this method has nothing to bypass. The retry in its
	 * name affects only the callback, onRetrySnapShot.
	 */
	public void fireRetrySnapShotEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireRetrySnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onRetrySnapShot(e);
			}
		}
	}

	/**
	 * The size travels as obj with no conversion. With debugging on, only its toString text
	 * appears in the printout.
	 */
	public void fireSetTotalSizeEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTotalSizeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetTotalSize(e);
			}
		}
	}

	/**
	 * Kept apart from fireSetTotalSizeEvent by its callback, onSetTotalUploadSize. Neither method
	 * reads or stores the value.
	 */
	public void fireSetTotalUploadSizeEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTotalUploadSizeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetTotalUploadSize(e);
			}
		}
	}

	/**
	 * Each call takes the lock, allocates one LogEvent and, with debugging on, prints one line.
	 * Repeated names are not filtered.
	 */
	public void fireSetCurrentFilenameEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetCurrentFilenameEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetCurrentFilename(e);
			}
		}
	}

	/**
	 * Distinct from fireStartBackupReadyEvent, which calls onStartBackupReady. Neither method
	 * calls the other.
	 */
	public void fireStartBackupEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStartBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStartBackup(e);
			}
		}
	}

	public void fireSetTotalNoProcessEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTotalNoProcessEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetTotalNoProcess(e);
			}
		}
	}

	/**
	 * With no listeners, the loop body never runs. The only effects are taking the lock and, with
	 * debugging on, printing a line that shows TotalListeners='0'.
	 */
	public void fireSetCurrentFileNoEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetCurrentFileNoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetCurrentFileNo(e);
			}
		}
	}

	/**
	 * Its callback is onLogCompleteWarn, not onLogWarn, so fireLogWarnEvent listeners do not see
	 * these calls.
	 */
	public void fireLogCompleteWarnEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogCompleteWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogCompleteWarn(e);
			}
		}
	}

	/**
	 * Has its own callback, onLogBackup, and is not one of the three paths that end in
	 * onLogUpload.
	 */
	public void fireLogBackupEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogBackup(e);
			}
		}
	}

	/**
	 * Three entry points end here: this method, fireLogServerInfoEvent and fireSystemInfoEvent.
	 * The callback alone does not tell onLogUpload which one was called.
	 */
	public void fireLogUploadEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogUploadEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogUpload(e);
			}
		}
	}

	/**
	 * The server-side copy of a log line: goes to onLogUpload, like fireSystemInfoEvent.
	 */
	public void fireLogServerInfoEvent(Object obj)
	{
		// Because this delegates, the debug printout, when on, carries the fireLogUploadEvent tag
		// for these calls.
		fireLogUploadEvent(obj);
	}

	/**
	 * onLogDelta runs on every call. Nothing here merges or drops consecutive delta messages.
	 */
	public void fireLogDeltaEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogDeltaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogDelta(e);
			}
		}
	}

	/**
	 * The percent value is whatever obj holds. No range check happens here, so any value reaches
	 * listeners unchanged.
	 */
	public void fireSetTotalPercentEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetTotalPercent(e);
			}
		}
	}

	/**
	 * It has its own callback, separate from fireSetTotalPercentEvent, and this class does not
	 * relate the two values to each other.
	 */
	public void fireSetTotalDeltaPercentEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTotalDeltaPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetTotalDeltaPercent(e);
			}
		}
	}

	/**
	 * The time-left value arrives ready-made as obj and is not computed here; this class keeps no
	 * timing state.
	 */
	public void fireSetEstimatedTimeLeftInfoEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetEstimatedTimeLeftInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetEstimatedTimeLeftInfo(e);
			}
		}
	}

	public void fireSetUploadedInfoEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetUploadedInfo(e);
			}
		}
	}

	public void fireSetTransferRateEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTransferRateEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetTransferRate(e);
			}
		}
	}

	public void fireSetElapsedTimeEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetElapsedTimeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetElapsedTime(e);
			}
		}
	}

	/**
	 * Delivery is a direct call, so the callback runs on the thread that fired, not on any
	 * particular UI thread.
	 */
	public void fireSetBackupDialogEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetBackupDialogEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetBackupDialog(e);
			}
		}
	}

	/**
	 * A log kind of its own: it does not pass through onLogInfo or the repeat filter, so every
	 * call reaches onProductLog.
	 */
	public void fireProductLogEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireProductLogEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onProductLog(e);
			}
		}
	}

	public void fireUpdatePermissionLocalEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireUpdatePermissionLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onUpdatePermissionLocal(e);
			}
		}
	}

	/**
	 * Listeners run on the calling thread with the listener lock held. A callback that blocks
	 * until another thread fires on this event cannot finish, because that thread waits for the
	 * lock this one holds.
	 */
	public void fireDialogMessageEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireDialogMessageEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onDialogMessage(e);
			}
		}
	}

	/**
	 * The stop methods, like the interruption ones, only report. They neither clear listeners nor
	 * reset the info filter, so later fire calls work as before.
	 */
	public void fireStopByDeleteUserEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStopByDeleteUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStopByDeleteUser(e);
			}
		}
	}

	/**
	 * Does not also call onLogError; callers that want both must fire both.
	 */
	public void fireInterruptedByErrorEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireInterruptedByErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onInterruptedByError(e);
			}
		}
	}

	/**
	 * Each local copy method that follows, through fireSetLocalCopiedInfoEvent, has the common
	 * shape and calls its own local copy callback.
	 */
	public void fireCopyLocalEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onCopyLocal(e);
			}
		}
	}

	public void fireLogLocalCopyInfoEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogLocalCopyInfo(e);
			}
		}
	}

	public void fireSetTotalLocalCopyPercentEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetTotalLocalCopyPercent(e);
			}
		}
	}

	public void fireSetLocalProcessEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetLocalProcess(e);
			}
		}
	}

	public void fireSetLocalCopiedInfoEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onSetLocalCopiedInfo(e);
			}
		}
	}

	public void fireStopByLockUserEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStopByLockUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStopByLockUser(e);
			}
		}
	}

	public void fireStopByServerStoppedEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStopByServerStoppedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStopByServerStopped(e);
			}
		}
	}

	public void fireStopByJobInterruptedEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStopByJobInterruptedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStopByJobInterrupted(e);
			}
		}
	}

	public void fireStopByUserSuspendedEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStopByUserSuspendedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStopByUserSuspended(e);
			}
		}
	}

	/**
	 * With debugging on, obj.toString runs before any listener sees obj, so a toString with side
	 * effects runs once per call in that mode.
	 */
	public void fireUpdateHeaderLocalEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireUpdateHeaderLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onUpdateHeaderLocal(e);
			}
		}
	}

	/**
	 * Debug messages go to onLogInfo through the filtered info path, not to onLogDebug, so
	 * repeated debug text is held back like info.
	 */
	@Override
	public void fireDebugEvent(Object obj)
	{
		// The one-argument form is used, so isForce is false. A debug text identical to the last
		// info text is therefore held back as a repeat of it.
		fireLogInfoEvent(obj);
	}

	/**
	 * Maps to onLogHideInfo, which has no debug printout.
	 */
	@Override
	public void fireHideInfoEvent(Object obj)
	{
		// Goes straight to the unfiltered hide-info path, so, unlike fireInfoEvent, identical
		// hidden text is never held back.
		fireLogHideInfoEvent(obj);
	}

	/**
	 * Filtered exactly like fireLogInfoEvent without force.
	 */
	@Override
	public void fireInfoEvent(Object obj)
	{
		fireLogInfoEvent(obj);
	}

	@Override
	public void fireWarnEvent(Object obj)
	{
		// Warnings reach onLogWarn with no filter, unlike text sent through fireInfoEvent.
		fireLogWarnEvent(obj);
	}

	@Override
	public void fireErrorEvent(Object obj)
	{
		fireLogErrorEvent(obj);
	}

	/**
	 * System info goes to onLogUpload, not to onLogInfo.
	 */
	@Override
	public void fireSystemInfoEvent(Object obj)
	{
		fireLogUploadEvent(obj);
	}

	/**
	 * System errors share onLogError with ordinary errors.
	 */
	@Override
	public void fireSystemErrorEvent(Object obj)
	{
		fireLogErrorEvent(obj);
	}

	/**
	 * This method and fireLogAllDestinationInfoEvent take the instance monitor first and then the
	 * listener lock; every other method here takes only the listener lock. Keep that order
	 * wherever both are needed, or two threads taking them in opposite order can block each other.
	 */
	public synchronized void fireLogAllDestinationHideInfoEvent(Object obj)
	{
		// The instance monitor is held for the whole delivery. While a listener runs here, another
		// thread entering either all-destination info or hide-info method waits, even with a
		// different obj.
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogAllDestinationHideInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogAllDestinationHideInfo(e);
			}
		}
	}

	/**
	 * Not routed through the repeat filter even though it carries info text; every call reaches
	 * onLogAllDestinationInfo.
	 */
	public synchronized void fireLogAllDestinationInfoEvent(Object obj)
	{
		// Its text is not compared with lastMessage, so it neither counts toward a run of repeated
		// info text nor breaks one.
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogAllDestinationInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogAllDestinationInfo(e);
			}
		}
	}

	/**
	 * Takes only the listener lock, not the instance monitor. It can therefore run while another
	 * thread holds the monitor in one of the two synchronized methods above, once the listener
	 * lock is free.
	 */
	public void fireLogAllDestinationWarnEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogAllDestinationWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogAllDestinationWarn(e);
			}
		}
	}

	/**
	 * Like the warn variant, it takes only the listener lock.
	 */
	public void fireLogAllDestinationErrorEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireLogAllDestinationErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onLogAllDestinationError(e);
			}
		}
	}

	public void fireStartBackupReadyEvent(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireStartBackupReadyEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onStartBackupReady(e);
			}
		}
	}

	/**
	 * There is no Event suffix. It calls onPreBackupError only, not onLogError.
	 */
	public void firePreBackupError(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.firePreBackupError] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onPreBackupError(e);
			}
		}
	}

	/**
	 * The IPC name is used as it stands, and the callback is onInterruptedByIPC. Like the other
	 * interruption reports, it changes no state here.
	 */
	public void fireInterruptedByIPC(Object obj)
	{
		synchronized ( listeners )
		{
			if (debugEnabled)
			{
				String t = "{0} [BackupSetEvent.fireInterruptedByIPC] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
				String s = MessageFormat.format(t, new String[] { LogUtil.getLogPrefix(), Thread.currentThread().getName(), obj.toString(), Integer.toString(listeners.size()) });
				System.out.println(s);
			}
			LogEvent e = new LogEvent<>(this, obj);
			Iterator iter = listeners.iterator();
			while (iter.hasNext())
			{
				BackupSetListener listener = (BackupSetListener)iter.next();
				listener.onInterruptedByIPC(e);
			}
		}
	}
}

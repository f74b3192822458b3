/*
 * Fans out backup-job notifications to registered listeners. Each public fire method wraps its
 * argument in a new BackupEvent whose source is this firer, then calls one matching
 * BackupSetListener callback on each entry of the inherited listeners list, in list order.
 * Delivery happens while holding the lock on that list, so fire calls from different threads that
 * lock it are serialized, and listeners run on the caller's thread. When the system property read
 * at class load is "true", most fire methods first print a timestamped trace line to standard
 * output. Only messages sent through the info path (fireLogInfoEvent and the info Forward and
 * Alternate overrides) pass through a filter that drops runs of identical text.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateParser;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import com.ixdaria.sharepoint.BackupEvent;

public class BackupSetEventFirer extends EventSource
{
	/**
	 * Read once when the class loads and null when the property is not set; setting the property
	 * later in a running JVM does not change the flag.
	 */
	public final static String debugProperty = System.getProperty("com.ixdaria.afc.event.BackupSetEvent.debug");
	/**
	 * The comparison ignores case, so "TRUE" also enables tracing. A missing property yields null,
	 * and equalsIgnoreCase(null) returns false, which leaves tracing off. One static flag governs
	 * every instance.
	 */
	public final static boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
	
	/**
	 * Text of the last info message that reached listeners or was forced through, compared with
	 * the next one by fireLogInfoEventThrottled. It is read and written only inside that method's
	 * synchronized(listeners) block.
	 */
	private String lastMessage = "";
	/**
	 * Number of identical info messages seen since the last delivered one; every delivery resets
	 * it to 0.
	 */
	private int repeatCount = 0;

    /**
     * Optional label that stays null when the no-argument constructor is used; it is protected, so
     * subclasses may assign it directly.
     */
    protected String name = null;

    public BackupSetEventFirer()
    {
        super();
    }

    /**
     * Chains to the no-argument constructor so the EventSource setup runs first, then records the
     * label.
     */
    public BackupSetEventFirer(String name)
    {
        this();
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Calls onUnspecified on each listener. Unlike the log and status methods, it prints no trace
     * and never calls obj.toString() itself.
     */
    public void fireUnspecifiedEvent(Object obj)
    {
        // Holding the list's monitor for the whole loop keeps iteration from overlapping other
        // code that locks the same list. Each callback therefore finishes before the lock is
        // released.
        synchronized (listeners)
        {
            // One event object is built per call, and the same instance is handed to every
            // listener in the loop.
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            // Each entry is cast to BackupSetListener; an entry of any other type throws
            // ClassCastException, and the listeners after it are not called. A callback that adds
            // or removes listeners from inside this loop trips LinkedList's fail-fast iterator.
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onUnspecified(event);
        }
    }

    /**
     * Same delivery path as fireUnspecifiedEvent, but it calls onDebug. It also skips the trace
     * line even when debugEnabled is true.
     */
    public void fireDebugEvent(Object obj)
    {
        synchronized (listeners)
        {
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onDebug(event);
        }
    }

    /**
     * Throttled form: consecutive identical text is filtered as in fireLogInfoEventThrottled with
     * ignoreThrottle false.
     */
    public void fireLogInfoEvent(Object obj)
    {
    	this.fireLogInfoEventThrottled(obj, false);
    }
    
    /**
     * Delivers an info message through onLogInfo. With ignoreThrottle false, text equal to the
     * previous info text is dropped except on every 128th repeat. With true, the message always
     * goes out and also resets the repeat state. Example: sending "Scanning" 500 times in a row
     * delivers calls 1, 129, 257 and 385 and drops the rest; any different text is delivered at
     * once and restarts the count.
     */
    public void fireLogInfoEventThrottled(Object obj, boolean ignoreThrottle)
    {
        synchronized (listeners)
        {
        	// The trace is printed before the repeat check, so with tracing on even dropped
        	// repeats appear on standard output.
        	if (debugEnabled)
        	{
	            // MessageFormat turns each doubled apostrophe into one literal quote. {0} is the
	            // current time, {1} the thread name, {2} the text of obj and {3} the listener
	            // count.
	            String message = "{0} [BackupSetEvent.fireLogInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
        	//abort the message if the text is equal.
        	String previousMessage = lastMessage;
        	// This call throws NullPointerException for a null obj whether or not tracing is on.
        	// The filter compares this text, so two distinct objects with equal toString output
        	// count as repeats.
        	String message = obj.toString();
        	if(!ignoreThrottle)
        	{
	        	if(previousMessage.equals(message)) 
	        	{
	        		// Masking with 127 keeps the low seven bits, which are zero only when
	        		// repeatCount is a multiple of 128. Because the count is reset after each
	        		// delivery, it peaks at 128, on the 128th repeat after a delivery.
	        		repeatCount++;
	        		//only every 128th repeat of the same text goes through
	        		if((repeatCount & 127) > 0)
	        			return;
	        	}
        	}
        	// Reached for new text, a forced send or the 128th repeat. Resetting here starts the
        	// next window of dropped repeats from the message just delivered.
        	repeatCount = 0;
        	// Forced messages are remembered too, so an unforced copy of the same text that
        	// follows counts as a repeat of it.
        	lastMessage = message;
        	
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            // Only messages that got past the filter reach onLogInfo.
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogInfo(event);
        } //--> end of synchronized block
    }

    /**
     * Calls onLogWarn on each listener with no repeat filter, so every warning goes through. With
     * tracing on, obj.toString() runs first, and a null obj throws before any listener is called.
     */
    public void fireLogWarnEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            // listeners.size() is read while the lock is held, so the count printed equals the
	            // number of callbacks the loop below makes.
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogWarn(event);
        }
    }

    /**
     * Calls onLogError on each listener with no repeat filter. It is reached directly and also
     * through fireLogErrorForward and fireLogErrorAlternate.
     */
    public void fireLogErrorEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogError(event);
        }
    }


    
    /**
     * Calls onInterruptedByUser on each listener after the optional trace line.
     */
    public void fireInterruptedByUserEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireInterruptedByUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onInterruptedByUser(event);
        }
    }

    /**
     * Calls onInterruptedByRunning on each listener. Its trace tag lacks the Event suffix, which
     * matters when searching the console output by method name.
     */
    public void fireInterruptedByRunningEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireInterruptedByRunning] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onInterruptedByRunning(event);
        }
    }

    /**
     * Calls onInterruptedByQuota on each listener. It does not also call onQuotaExceeded; that
     * callback is reached only through fireQuotaExceededEvent.
     */
    public void fireInterruptedByQuotaEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireInterruptedByQuotaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onInterruptedByQuota(event);
        }
    }

    /**
     * Calls onInterruptedByScheduler on each listener. fireInterruptedBySchedulerForward forwards
     * here as well.
     */
    public void fireInterruptedBySchedulerEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireInterruptedBySchedulerEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onInterruptedByScheduler(event);
        }
    }

    /**
     * Calls onQuotaExceeded on each listener. A caller that wants both quota callbacks must fire
     * both methods, since each triggers only its own.
     */
    public void fireQuotaExceededEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireQuotaExceededEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onQuotaExceeded(event);
        }
    }

    /**
     * Calls onCompleted on each listener. The notification is not tied to any state in this class,
     * so calling it more than once notifies listeners each time.
     */
    public void fireCompletedEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireCompletedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onCompleted(event);
        }
    }

    /**
     * Calls onStartSnapShot on each listener, following the same trace-then-deliver order as the
     * other status methods.
     */
    public void fireStartSnapShotEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireStartSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onStartSnapShot(event);
        }
    }

    /**
     * Calls onStartBackup on each listener. This callback is separate from the onStartBackupReady
     * callback fired by fireStartBackupReadyEvent.
     */
    public void fireStartBackupEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireStartBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onStartBackup(event);
        }
    }

    /**
     * Calls onLogBackup on each listener. Unlike the info path, repeated identical text is not
     * filtered here.
     */
    public void fireLogBackupEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogBackup(event);
        }
    }

    /**
     * Calls onLogUpload on each listener. fireLogUploadForward also routes here, without any
     * filtering.
     */
    public void fireLogUploadEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogUploadEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogUpload(event);
        }
    }

    /**
     * Calls onLogDelta on each listener after the optional trace line.
     */
    public void fireLogDeltaEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogDeltaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogDelta(event);
        }
    }

    /**
     * Calls onSetTotalPercent on each listener. The value travels unchanged inside the event;
     * nothing here checks its range or type.
     */
    public void fireSetTotalPercentEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            // Tracing adds a MessageFormat call and a console write per event while the lock
	            // is held. This slows every other thread that fires through, or locks, the same
	            // list.
	            String message = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onSetTotalPercent(event);
        }
    }

    /**
     * Calls onSetTotalDeltaPercent on each listener, passing obj through untouched like
     * fireSetTotalPercentEvent does.
     */
    public void fireSetTotalDeltaPercentEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireSetTotalDeltaPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onSetTotalDeltaPercent(event);
        }
    }

    /**
     * Calls onSetEstimatedTimeLeftInfo on each listener. Any time calculation is up to the caller,
     * since obj is only wrapped and passed on.
     */
    public void fireSetEstimatedTimeLeftInfoEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireSetEstimatedTimeLeftInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onSetEstimatedTimeLeftInfo(event);
        }
    }

    /**
     * Calls onSetUploadedInfo on each listener after the optional trace line.
     */
    public void fireSetUploadedInfoEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onSetUploadedInfo(event);
        }
    }

    /**
     * Calls onSetTransferRate on each listener. Progress updates like this are not throttled, so
     * each call produces one round of callbacks.
     */
    public void fireSetTransferRateEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{ 
	            String message = "{0} [BackupSetEvent.fireSetTransferRateEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onSetTransferRate(event);
        }
    }

    /**
     * Calls onSetElapsedTime on each listener after the optional trace line.
     */
    public void fireSetElapsedTimeEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireSetElapsedTimeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onSetElapsedTime(event);
        }
    }

    /**
     * Calls onInterruptedByError on each listener. This is separate from fireLogErrorEvent, which
     * reports to onLogError instead.
     */
    public void fireInterruptedByErrorEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireInterruptedByErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onInterruptedByError(event);
        }
    }

    /**
     * Calls onCopyLocal on each listener after the optional trace line.
     */
    public void fireCopyLocalEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onCopyLocal(event);
        }
    }

    /**
     * Calls onSetTotalPercentRaw on each listener. Its trace line carries the same tag as
     * fireSetTotalPercentEvent, so the two are told apart in the console only by obj.
     */
    public void fireSetTotalPercentRawEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onSetTotalPercentRaw(event);
        }
    }

    /**
     * Calls onStopByJobInterrupted on each listener after the optional trace line.
     */
    public void fireStopByJobInterruptedEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireStopByJobInterruptedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onStopByJobInterrupted(event);
        }
    }

    /**
     * Calls onUpdateHeaderLocal on each listener after the optional trace line.
     */
    public void fireUpdateHeaderLocalEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireUpdateHeaderLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onUpdateHeaderLocal(event);
        }
    }

    /**
     * Overrides an inherited hook and sends the message down the throttled info path, so repeated
     * forwarded text is filtered together with direct info calls.
     */
    @Override
    public void fireLogInfoForward(Object obj)
    {
        fireLogInfoEvent(obj);
    }

    /**
     * Overrides an inherited hook and forwards to fireInterruptedBySchedulerEvent with the same
     * argument.
     */
    @Override
    public void fireInterruptedBySchedulerForward(Object obj)
    {
        fireInterruptedBySchedulerEvent(obj);
    }

    /**
     * Overrides an inherited hook and shares fireLogInfoEvent with fireLogInfoForward. Both update
     * the same repeat state, so identical text from either route counts as a repeat.
     */
    @Override
    public void fireLogInfoAlternate(Object obj)
    {
        fireLogInfoEvent(obj);
    }

    /**
     * Overrides an inherited hook and forwards to fireLogWarnEvent, so no repeat filter applies.
     */
    @Override
    public void fireLogWarnForward(Object obj)
    {
        fireLogWarnEvent(obj);
    }

    /**
     * Overrides an inherited hook and forwards to fireLogErrorEvent unfiltered.
     */
    @Override
    public void fireLogErrorForward(Object obj)
    {
        fireLogErrorEvent(obj);
    }

    /**
     * Overrides an inherited hook and forwards to fireLogUploadEvent.
     */
    @Override
    public void fireLogUploadForward(Object obj)
    {
        fireLogUploadEvent(obj);
    }

    /**
     * Overrides an inherited hook and behaves the same as fireLogErrorForward, ending in
     * onLogError.
     */
    @Override
    public void fireLogErrorAlternate(Object obj)
    {
        fireLogErrorEvent(obj);
    }

    /**
     * Calls onLogAllDestinationInfo on each listener. It is declared synchronized as well, so it
     * takes this object's monitor before the list's and waits for any other code holding either.
     * This info variant is not throttled, unlike fireLogInfoEvent.
     */
    public synchronized void fireLogAllDestinationInfoEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogAllDestinationInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogAllDestinationInfo(event);
        }
    }

    /**
     * Calls onLogAllDestinationWarn on each listener. Unlike the info variant, it locks only the
     * list, not this object.
     */
    public void fireLogAllDestinationWarnEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogAllDestinationWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogAllDestinationWarn(event);
        }
    }

    /**
     * Calls onLogAllDestinationError on each listener, locking only the list, with no repeat
     * filter.
     */
    public void fireLogAllDestinationErrorEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireLogAllDestinationErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onLogAllDestinationError(event);
        }
    }

    /**
     * Calls onStartBackupReady on each listener after the optional trace line.
     */
    public void fireStartBackupReadyEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireStartBackupReadyEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onStartBackupReady(event);
        }
    }

    /**
     * Calls onPreBackupError on each listener. Its name lacks the Event suffix, but it follows the
     * same trace-then-deliver path as the others.
     */
    public void firePreBackupError(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.firePreBackupError] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onPreBackupError(event);
        }
    }

    /**
     * Calls onInterruptedByIPC on each listener. Like fireInterruptedByRunningEvent, its trace tag
     * omits the Event suffix.
     */
    public void fireInterruptedByIPCEvent(Object obj)
    {
        synchronized (listeners)
        {
        	if (debugEnabled)
        	{
	            String message = "{0} [BackupSetEvent.fireInterruptedByIPC] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
	            message = MessageFormat.format(message, new String[]
	            {
	                DateParser.getCurrentTimeString(),
	                Thread.currentThread().getName(),
	                obj.toString(),
	                Integer.toString(listeners.size())
	            });
	            System.out.println(message);
        	}
            BackupEvent event = new BackupEvent(this, obj);
            LinkedList listenerList = listeners;
            for (Iterator it = listenerList.iterator(); it.hasNext();) ((BackupSetListener) it.next()).onInterruptedByIPC(event);
        }
    }
}

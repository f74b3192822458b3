/*
 * Sends log-style notifications at seven levels (debug, hidden info, info, warning, error, system
 * info and system error) to the listeners inherited from EventSupport. It also carries an
 * interrupted flag that any thread can set and read. Every fire method follows the same path. It
 * takes the inherited lock and, if tracing is on, prints a line. It then wraps the payload in a
 * LogEvent unless the payload already is one. Finally it calls the matching GeneralEventListener
 * callback on each listener in iteration order and releases the lock. Tracing is switched on once,
 * at class load, by a system property.
 */
package com.ixdaria.afc.event;

import com.ixdaria.afc.util.DateUtil;

import java.text.MessageFormat;
import java.util.Iterator;

public class GeneralEvent extends EventSupport
{
    /**
     * Read once when the class is initialised. Only the value true, in any letter case, enables
     * tracing, and changing the property afterwards has no effect.
     */
    private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.event.GeneralEvent.debug"));

    /**
     * Volatile, so a value set by one thread is seen by others without taking the lock.
     */
    private volatile boolean interrupted = false;

    public boolean isInterrupted()
    {
        return this.interrupted;
    }
    
    /**
     * The flag is set whether tracing is on or not, and nothing in this class ever clears it
     * again.
     */
    public void setInterrupted()
    {
        if (debugEnabled)
        {
            // Prints the caller's stack trace for debugging
            try
            {
                // Throwing and catching at once only captures the current call stack with a
                // timestamp; the exception never leaves the method.
                throw new RuntimeException(DateUtil.getTimestamp() + "[GeneralEvent.setInterrupted]");
            } catch (Throwable tt)
            {
                tt.printStackTrace();
            }
        }
        this.interrupted = true;
    }

    public void fireDebugEvent(final Object obj)
    {
        // The lock is held across formatting and every listener call, so dispatches through this
        // object run one at a time, and a slow listener delays all the other fire methods.
        this.lock.lock();
        try
        {
            if (debugEnabled)
            {
                // Doubled single quotes are MessageFormat's escape for a literal quote. The
                // placeholders are not in argument order: {3} is the listener count, {1} the
                // thread name and {2} the payload.
                String s = "{0} [GeneralEvent.fireDebugEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
                // With tracing on, obj.toString() runs here, so a null payload throws
                // NullPointerException before any listener is called; the finally block still
                // releases the lock.
                String s2 = MessageFormat.format(s, new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(),
                                                                   Integer.toString(this.listeners.size()) });
                System.out.println(s2);
            }
            
            // The no-listener message appears only when tracing is on. Otherwise an empty listener
            // set still takes the else branch, builds a LogEvent and loops zero times.
            if (debugEnabled && this.listeners.size() == 0)
            {
                System.out.println("[GeneralEvent.fireDebugEvent] No listeners added, obj=" + obj.toString());
            } else
            {
                LogEvent event;
                // A payload that is already a LogEvent passes through unchanged and keeps the
                // source it was built with. Anything else is wrapped with this object as the
                // source.
                if(obj instanceof LogEvent) {
                    event = (LogEvent)obj;
                } else {
                    event = new LogEvent(this, obj);    
                }
                // The cast is unchecked, so each element is treated as a GeneralEventListener only
                // as it is read.
                final Iterator<GeneralEventListener> iter = (Iterator<GeneralEventListener>) this.listeners.iterator();
                while (iter.hasNext())
                {
                    final GeneralEventListener listener = iter.next();
                    // An exception from a listener ends the loop, so later listeners are not
                    // called. The exception reaches the caller after the finally block unlocks.
                    listener.onDebugEvent(event);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Follows the same sequence as fireDebugEvent but delivers to onHideInfoEvent.
     */
    public void fireHideInfoEvent(final Object obj)
    {
        this.lock.lock();
        try {
            if (debugEnabled)
            {
                String s = "{0} [GeneralEvent.fireHideInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
                String s2 = MessageFormat.format(s, new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(),
                                                                   Integer.toString(this.listeners.size()) });
                System.out.println(s2);
            }
            if (debugEnabled && this.listeners.size() == 0)
            {
                System.out.println("[GeneralEvent.fireHideInfoEvent] No listeners added, obj=" + obj.toString());
            } else
            {
                LogEvent event ;
                if(obj instanceof LogEvent) {
                    event = (LogEvent)obj;
                } else {
                    // A fresh event is built on each call, and that single instance is shared by
                    // every listener in this pass.
                    event = new LogEvent(this, obj);
                }
                final Iterator<GeneralEventListener> iter = (Iterator<GeneralEventListener>) this.listeners.iterator();
                while (iter.hasNext())
                {
                    final GeneralEventListener listener = iter.next();
                    listener.onHideInfoEvent(event);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Delivers to onInfoEvent under the same lock, tracing and wrapping rules.
     */
    public void fireInfoEvent(final Object obj)
    {
        this.lock.lock();
        try  {
            if (debugEnabled)
            {
                String s = "{0} [GeneralEvent.fireInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
                String s2 = MessageFormat.format(s, new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(),
                                                                   Integer.toString(this.listeners.size()) });
                System.out.println(s2);
            }
            if (debugEnabled && this.listeners.size() == 0)
            {
                System.out.println("[GeneralEvent.fireInfoEvent] No listeners added, obj=" + obj.toString());
            } else
            {
                LogEvent event ;
                if(obj instanceof LogEvent) {
                    event = (LogEvent)obj;
                } else {
                    event = new LogEvent(this, obj);
                }
                final Iterator<GeneralEventListener> iter = (Iterator<GeneralEventListener>) this.listeners.iterator();
                while (iter.hasNext())
                {
                    final GeneralEventListener listener = iter.next();
                    listener.onInfoEvent(event);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Delivers to onWarnEvent. As in the other fire methods, the lock is released in finally even
     * if formatting or a listener throws.
     */
    public void fireWarnEvent(final Object obj)
    {
        this.lock.lock();
        try {
            if (debugEnabled)
            {
                String s = "{0} [GeneralEvent.fireWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
                String s2 = MessageFormat.format(s, new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(),
                                                                   Integer.toString(this.listeners.size()) });
                System.out.println(s2);
            }
            if (debugEnabled && this.listeners.size() == 0)
            {
                System.out.println("[GeneralEvent.fireWarnEvent] No listeners added, obj=" + obj.toString());
            } else
            {
                LogEvent event ;
                if(obj instanceof LogEvent) {
                    event = (LogEvent)obj;
                } else {
                    event = new LogEvent(this, obj);
                }
                final Iterator<GeneralEventListener> iter = (Iterator<GeneralEventListener>) this.listeners.iterator();
                while (iter.hasNext())
                {
                    final GeneralEventListener listener = iter.next();
                    listener.onWarnEvent(event);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Delivers to onErrorEvent. If a listener throws, the listeners after it do not receive the
     * error.
     */
    public void fireErrorEvent(final Object obj)
    {
        this.lock.lock();
        try {
            if (debugEnabled)
            {
                String s = "{0} [GeneralEvent.fireErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
                String s2 = MessageFormat.format(s, new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(),
                                                                   Integer.toString(this.listeners.size())});
                System.out.println(s2);
            }
            if (debugEnabled && this.listeners.size() == 0)
            {
                System.out.println("[GeneralEvent.fireErrorEvent] No listeners added, obj=" + obj.toString());
            } else
            {
                LogEvent event ;
                if(obj instanceof LogEvent) {
                    event = (LogEvent)obj;
                } else {
                    event = new LogEvent(this, obj);
                }
                final Iterator<GeneralEventListener> iter = (Iterator<GeneralEventListener>) this.listeners.iterator();
                while (iter.hasNext())
                {
                    final GeneralEventListener listener = iter.next();
                    listener.onErrorEvent(event);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Delivers to onSystemInfoEvent with the same steps as the other levels.
     */
    public void fireSystemInfoEvent(final Object obj)
    {
        this.lock.lock();
        try {
            if (debugEnabled)
            {
                String s = "{0} [GeneralEvent.fireSystemInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
                String s2 = MessageFormat.format(s, new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(),
                                                                   Integer.toString(this.listeners.size()) });
                System.out.println(s2);
            }
            if (debugEnabled && this.listeners.size() == 0)
            {
                System.out.println("[GeneralEvent.fireSystemInfoEvent] No listeners added, obj=" + obj.toString());
            } else
            {
                LogEvent event ;
                if(obj instanceof LogEvent) {
                    event = (LogEvent)obj;
                } else {
                    event = new LogEvent(this, obj);
                }
                final Iterator<GeneralEventListener> iter = (Iterator<GeneralEventListener>) this.listeners.iterator();
                while (iter.hasNext())
                {
                    final GeneralEventListener listener = iter.next();
                    listener.onSystemInfoEvent(event);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Delivers to onSystemErrorEvent, the last of the seven levels, each of which copies this
     * shape.
     */
    public void fireSystemErrorEvent(final Object obj)
    {
        this.lock.lock();
        try {
            if (debugEnabled) {
                String s = "{0} [GeneralEvent.fireSystemErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
                String s2 = MessageFormat.format(s, new String[] { DateUtil.getTimestamp(), Thread.currentThread().getName(), obj.toString(),
                                                                   Integer.toString(this.listeners.size()) });
                System.out.println(s2);
            }
            if (debugEnabled && this.listeners.size() == 0) {
                System.out.println("[GeneralEvent.fireSystemErrorEvent] No listeners added, obj=" + obj.toString());
            } else {
                LogEvent event ;
                if(obj instanceof LogEvent) {
                    event = (LogEvent)obj;
                } else {
                    // The wrapped event takes this object as its source, so listeners can tell
                    // which event source fired it.
                    event = new LogEvent(this, obj);
                }
                final Iterator<GeneralEventListener> iter = (Iterator<GeneralEventListener>) this.listeners.iterator();
                while (iter.hasNext())
                {
                    final GeneralEventListener listener = iter.next();
                    listener.onSystemErrorEvent(event);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }
}

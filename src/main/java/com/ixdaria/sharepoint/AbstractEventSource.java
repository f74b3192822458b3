/*
 * Gives event sources a linked list of listeners guarded by a read-write lock. addListener,
 * removeListener and removeAllListeners take the write lock. getListeners returns the live list,
 * and getReadLock exposes the matching read lock so a reader can iterate under the same lock pair.
 * When the debug system property is "true" in any case, both locks are wrapped in DebugLock
 * instances linked as peers, and each mutation prints the listener count and the thread name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogUtil;

import java.text.MessageFormat;
import java.util.EventListener;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractEventSource implements EventSource {
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.event.AbstractEvent.debug"));

    protected final List listeners = new LinkedList();

    protected final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * Each DebugLock receives the other half's hash code only for use in its log lines.
     */
    protected final Lock readLock = debugEnabled ? new DebugLock(rwLock.readLock(), "Read", rwLock.writeLock().hashCode()): rwLock.readLock();
    protected final Lock writeLock = debugEnabled ? new DebugLock(rwLock.writeLock(), "Write", rwLock.readLock().hashCode()): rwLock.writeLock();

    public AbstractEventSource() {
        // Linking happens here rather than in the field initializers because readLock is created
        // before writeLock exists. Once linked, a lock() on either side records its stack on both.
        if (readLock instanceof DebugLock) {
            ((DebugLock)readLock).setPeer(this.writeLock);
        }
        if (writeLock instanceof DebugLock) {
            ((DebugLock)writeLock).setPeer(this.readLock);
        }
    }

    /**
     * return the list of listeners
     */
    public final List getListeners() {
        return listeners;
    }

    public Lock getReadLock() {
        return readLock;
    }

    /**
     * Null is ignored, and a listener already present by equals is not added again, so a single
     * removeListener call fully removes it.
     */
    public void addListener(EventListener listener) {
        if (listener == null) {
            // defensive: nothing to do, just return
            return;
        }

        writeLock.lock();
        try {
            if (debugEnabled) {
                // In MessageFormat, doubled single quotes print as literal quotes; {3} is the
                // count before the change.
                String msgPattern = "{0} [AbstractEvent.addListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
                String msg = MessageFormat.format(msgPattern,
                        LogUtil.getLogPrefix(),
                        Thread.currentThread().getName(),
                        listener.toString(),
                        Integer.toString(listeners.size()),
                        Integer.toString(listener.hashCode()));
                System.out.println(msg);
            }
            if (!listeners.contains(listener)) {
                // do not allow adding listener if its already added.
                listeners.add(listener);
            }
        }
        finally {
            writeLock.unlock();
        }
    }

    public void removeListener(EventListener listener) {
        if (listener == null) {
            // defensive: nothing to do, just return
            return;
        }

        writeLock.lock();
        try {
            if (debugEnabled) {
                String msgPattern = "{0} [AbstractEvent.removeListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
                String msg = MessageFormat.format(msgPattern,
                        LogUtil.getLogPrefix(),
                        Thread.currentThread().getName(),
                        listener.toString(),
                        Integer.toString(listeners.size()),
                        Integer.toString(listener.hashCode()));
                System.out.println(msg);
            }
            // LinkedList.remove drops only the first equal entry, which is enough because
            // addListener keeps entries unique.
            listeners.remove(listener);
        }
        finally {
            writeLock.unlock();
        }
    }

    public void removeAllListeners() {
        writeLock.lock();
        try {
            if (debugEnabled) {
                String msgPattern = "{0} [AbstractEvent.removeAllListeners] TotalListeners=''{2}'' Thread=''{1}''";
                String msg = MessageFormat.format(msgPattern,
                        LogUtil.getLogPrefix(),
                        Thread.currentThread().getName(),
                        Integer.toString(listeners.size()));
                System.out.println(msg);
            }
            listeners.clear();
        }
        finally {
            writeLock.unlock();
        }
    }
}

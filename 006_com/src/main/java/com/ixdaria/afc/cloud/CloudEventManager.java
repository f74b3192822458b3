/*
 * Broadcasts cloud lifecycle notifications to the listeners kept by GeneralEventManager. Each
 * notify method builds one CorruptedIndexEvent from this manager and its argument, then hands that
 * same event to one CloudEventListener callback per listener, in iteration order. The callback is
 * not always the one the method name suggests: notifyStarted calls onFailed and notifyProgress
 * calls onCompleted, so read the body before wiring a caller. The methods from notifyOpened to
 * notifyFailed walk the listeners while holding their lock; the later methods walk them without
 * it. Debug events pass on only when IConstant.debug is set.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEventManager;

import java.util.Iterator;

public class CloudEventManager extends GeneralEventManager implements IConstant {

    /**
     * Calls each listener's onStarted, and is the model for the six locked methods below it.
     */
    public void notifyOpened(Object obj) {
        // When there are no listeners the method returns at once, so no event object is created.
        if (listeners.isEmpty()) return;

        // Callbacks run with the listeners monitor held, so any other code that synchronizes on
        // the same object waits until every listener has been called.
        synchronized (listeners) {
            // One event is created per call, and the same instance goes to every listener.
            CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

            // Every element must be a CloudEventListener, or the cast throws ClassCastException;
            // that exception, or one thrown by a callback, ends the loop and the remaining
            // listeners are not called.
            for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
                ((CloudEventListener) itr.next()).onStarted(event);
            }
        }
    }

    /**
     * Reaches listeners through onFinished, with the same early return, lock and single event as
     * notifyOpened.
     */
    public void notifyClosed(Object obj) {
        if (listeners.isEmpty()) return;

        synchronized (listeners) {
            CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

            for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
                ((CloudEventListener) itr.next()).onFinished(event);
            }
        }
    }

    /**
     * Despite its name, this method calls onFailed on each listener.
     */
    public void notifyStarted(Object obj) {
        if (listeners.isEmpty()) return;

        synchronized (listeners) {
            CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

            for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
                ((CloudEventListener) itr.next()).onFailed(event);
            }
        }
    }

    /**
     * Calls onProgress on each listener.
     */
    public void notifyStopped(Object obj) {
        if (listeners.isEmpty()) return;

        synchronized (listeners) {
            CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

            for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
                ((CloudEventListener) itr.next()).onProgress(event);
            }
        }
    }

    /**
     * Calls onPaused, locked as above.
     */
    public void notifyPaused(Object obj) {
        if (listeners.isEmpty()) return;

        synchronized (listeners) {
            CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

            for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {

                ((CloudEventListener) itr.next()).onPaused(event);
            }
        }
    }

    /**
     * Calls onResumed, locked as above.
     */
    public void notifyResumed(Object obj) {
        if (listeners.isEmpty()) return;

        synchronized (listeners) {
            CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

            for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
                ((CloudEventListener) itr.next()).onResumed(event);
            }
        }
    }

    /**
     * Calls onCancelled, the last of the methods that hold the listeners lock.
     */
    public void notifyFailed(Object obj) {
        if (listeners.isEmpty()) return;

        synchronized (listeners) {
            CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

            for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
                ((CloudEventListener) itr.next()).onCancelled(event);
            }
        }
    }

    /**
     * Calls onRetry on each listener. From here on no lock is taken, and the listeners are
     * iterated directly.
     */
    public void notifyCompleted(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onRetry(event);
        }
    }

    /**
     * Calls onSkipped, without the lock.
     */
    public void notifyCancelled(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onSkipped(event);
        }
    }

    /**
     * Calls onCompleted, without the lock.
     */
    public void notifyProgress(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onCompleted(event);
        }
    }

    /**
     * Calls onTimeout, without the lock.
     */
    public void notifyRetrying(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onTimeout(event);
        }
    }

    public void notifyWarning(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onWarning(event);
        }
    }

    /**
     * Calls onError2, without the lock.
     */
    public void notifyDeleted(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onError2(event);
        }
    }

    /**
     * Calls onChanged, without the lock.
     */
    public void notifyCreated(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onChanged(event);
        }
    }

    /**
     * Calls onClosed, without the lock.
     */
    public void notifyRenamed(Object obj) {
        if (listeners.isEmpty()) return;

        CorruptedIndexEvent event = new CorruptedIndexEvent(this, obj);

        for (Iterator itr = listeners.iterator(); itr.hasNext(); ) {
            ((CloudEventListener) itr.next()).onClosed(event);
        }
    }

    /**
     * Narrows the inherited debug dispatch: both a non-empty listener collection and the debug
     * flag are needed before the superclass sees the event.
     */
    @Override
    public void fireDebug(Object obj) {
        // The empty check comes before the flag is read, so with no listeners this returns
        // whatever the flag is.
        if (listeners.isEmpty()) return;

        // debug events are only forwarded when debugging is switched on
        if (IConstant.debug) {
            super.fireDebug(obj);
        }
    }
}

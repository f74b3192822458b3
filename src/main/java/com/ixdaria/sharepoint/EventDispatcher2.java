package com.ixdaria.sharepoint;

import java.util.List;

/// Dispatches events to the registered EventHandler instances.
public class EventDispatcher2 extends Logger3 {
    /// Dispatch the event to all registered event handlers.
    ///
    /// The event is sent to the handlers one-by-one in a synchronous call.
    //
    // /param event object associated with the event
    //
    public void dispatchEvent(Object event) {
        // Handlers are called in list order on the caller's thread while the lock is held. One
        // that throws stops the remaining handlers.
        final AppEvent ev = new AppEvent(this, event);

        lock.lock();
        try {
            List handlers = listeners;
            for (int i = 0; i < handlers.size(); ++i) {
                EventHandler handler = (EventHandler) handlers.get(i);
                handler.onEvent(ev);
            }
        } finally {
            // Released even when a handler throws.
            lock.unlock();
        }
    }
}

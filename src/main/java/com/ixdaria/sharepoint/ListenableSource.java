package com.ixdaria.sharepoint;

import java.util.EventListener;

/// Source of events to which listeners can be added.
public interface ListenableSource {
    /**
     * Registers a listener for later events.
     */
    public void addListener(EventListener listener);
    /**
     * Count of events raised so far.
     */
    public long getEventCount();
}

/*
 * WebSocketException for a full event queue; the no-argument form supplies a fixed message, and a
 * null cause leaves the cause unset.
 */
package com.ixdaria.afc.net.ws;

public class EventQueueFullException extends WebSocketException {
    public EventQueueFullException() {
        this("[WebSocketException.EventQueueCapacityExceeded] No exception messages defined");
    }

    public EventQueueFullException(String message) {
        this(message, null);
    }

    public EventQueueFullException(String message, Throwable cause) {
        super(message, cause);
    }
}

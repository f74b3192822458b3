/*
 * Wraps an arbitrary payload in an EventObject whose source must be an EventSource. toString shows
 * only the payload, or "null" when there is none.
 */
package com.ixdaria.sharepoint;

import java.util.EventObject;

public class AppEvent extends EventObject {

    private Object payload;

    public AppEvent(EventSource source, Object payload) {
        super(source);
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        if (this.payload == null) {
            return "null";
        }
        else {
            return this.payload.toString();
        }
    }
}

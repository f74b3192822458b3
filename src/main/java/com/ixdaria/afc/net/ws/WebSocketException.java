/*
 * IOException subclass used as the common failure type of the WebSocket layer; a null cause is
 * left unset rather than recorded.
 */
package com.ixdaria.afc.net.ws;

import java.io.IOException;

public class WebSocketException extends IOException {
    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String s, Throwable cause) {
        super(s);
        if (cause != null) {
            initCause(cause);
        }
    }
}

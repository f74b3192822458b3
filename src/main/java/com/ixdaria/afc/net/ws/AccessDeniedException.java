/*
 * Thrown by WsServiceEndpoint.createEntity when a peer ID is rejected.
 */
package com.ixdaria.afc.net.ws;

public class AccessDeniedException extends WebSocketException {
    public AccessDeniedException(String message) {
        super(message);
    }
}

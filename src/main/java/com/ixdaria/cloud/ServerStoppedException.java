/*
 * Account error saying the server is stopped; the message is localized for the client or supplied
 * directly.
 */
package com.ixdaria.cloud;

public class ServerStoppedException extends AccountException {

    public ServerStoppedException(ClientContext context) {
        this(Messages.resources.getMessage("SERVER_STOPPED", context.getLocale()));
    }

    public ServerStoppedException(String message) {
        super(message);
    }
}

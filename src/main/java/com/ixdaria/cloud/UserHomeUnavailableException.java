/*
 * Account error for an unavailable user home; the message is localized for the client or supplied
 * directly.
 */
package com.ixdaria.cloud;

public class UserHomeUnavailableException extends AccountException {

    public UserHomeUnavailableException(ClientContext context) {
        this(Messages.resources.getMessage("USER_HOME_UNAVAILABLE", context.getLocale()));
    }

    public UserHomeUnavailableException(String message) {
        super(message);
    }
}

/*
 * Account error for a suspended user; the message is localized for the client or supplied
 * directly.
 */
package com.ixdaria.cloud;

public class UserSuspendedException extends AccountException {
    public UserSuspendedException(ClientContext context) {
        this(Messages.resources.getMessage("USER_SUSPENDED", context.getLocale()));
    }

    public UserSuspendedException(String message) {
        super(message);
    }
}

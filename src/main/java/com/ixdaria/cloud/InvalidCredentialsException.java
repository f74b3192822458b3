/*
 * Account error for a wrong username or password; the message is localized from the client context
 * or given directly.
 */
package com.ixdaria.cloud;

public class InvalidCredentialsException extends AccountException {
    public InvalidCredentialsException(ClientContext context) {
        this(Messages.resources.getMessage("INCORRECT_USERNAME_OR_PASSWORD", context.getLocale()));
    }

    public InvalidCredentialsException(String message) {
        super(message);
    }
}

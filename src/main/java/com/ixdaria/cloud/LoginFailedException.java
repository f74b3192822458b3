/*
 * Account error for a failed login; the context constructor uses the incorrect-credentials
 * message, localized for the client.
 */
package com.ixdaria.cloud;

public class LoginFailedException extends AccountException {
    public LoginFailedException(ClientContext context) {
        this(Messages.resources.getMessage("INCORRECT_USERNAME_OR_PASSWORD", context.getLocale()));
    }

    public LoginFailedException(String message) {
        super(message);
    }
}

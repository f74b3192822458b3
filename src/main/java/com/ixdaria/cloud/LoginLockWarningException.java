/*
 * Failed-login error with a lock warning message localized for the client; handlers for
 * LoginFailedException also catch it.
 */
package com.ixdaria.cloud;

public class LoginLockWarningException extends LoginFailedException {
    public LoginLockWarningException(ClientContext context) {
        this(Messages.resources.getMessage("LOGIN_INCORRECT_LOCK_WARNING", context.getLocale()));
    }

    public LoginLockWarningException(String message) {
        super(message);
    }
}

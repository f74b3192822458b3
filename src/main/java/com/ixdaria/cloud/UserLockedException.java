/*
 * Account error for a locked user. The two-argument constructor puts last into a localized message
 * that includes a time, and the context-only one uses a plain message.
 */
package com.ixdaria.cloud;

public class UserLockedException extends AccountException {
    public UserLockedException(ClientContext context) {
        this(Messages.resources.getMessage("USER_LOCKED", context.getLocale()));
    }

    public UserLockedException(ClientContext context, String last) {
        this(Messages.resources.getMessage("USER_LOCKED_WITH_TIME", context.getLocale(), new Object[]{last}));
    }

    public UserLockedException(String message) {
        super(message);
    }
}

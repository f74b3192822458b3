// Written for this build: base of the account and sign-in failures of this package (LoginFailedException, UserLockedException, ...); members taken from its subclasses, which pass only a message.
package com.ixdaria.cloud;

public class AccountException extends Exception
{
    public AccountException(String message)
    {
        super(message);
    }
}

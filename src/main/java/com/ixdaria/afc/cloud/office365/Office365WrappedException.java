/*
 * An Office365Exception built from a message, optionally with a cause; both constructors hand
 * their arguments straight to the parent.
 */
package com.ixdaria.afc.cloud.office365;

public class Office365WrappedException extends Office365Exception
{
    public Office365WrappedException(String message)
    {
        super(message);
    }

    public Office365WrappedException(String message, Throwable e)
    {
        super(message, e);
    }
}

/*
 * ConnectionException carrying only a cause, passed unchanged to its superclass.
 */
package com.ixdaria.sharepoint;

public class Office365CauseException extends ConnectionException
{
    public Office365CauseException(Throwable e)
    {
        super(e);
    }
}

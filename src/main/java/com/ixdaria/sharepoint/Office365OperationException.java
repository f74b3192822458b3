/*
 * ConnectionException subclass built from a message alone, passed to the superclass.
 */
package com.ixdaria.sharepoint;

public class Office365OperationException extends ConnectionException
{
    public Office365OperationException(String message)
    {
        super(message);
    }

}

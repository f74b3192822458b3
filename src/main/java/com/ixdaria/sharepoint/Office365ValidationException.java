/*
 * ConnectionException subclass taking just a message, forwarded to the superclass constructor.
 */
package com.ixdaria.sharepoint;

public class Office365ValidationException extends ConnectionException
{
    public Office365ValidationException(String message)
    {
        super(message);
    }

}

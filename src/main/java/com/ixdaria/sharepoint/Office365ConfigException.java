/*
 * ConnectionException subclass whose single constructor forwards a message string.
 */
package com.ixdaria.sharepoint;

public class Office365ConfigException extends ConnectionException
{
    public Office365ConfigException(String message)
    {
        super(message);
    }

}

/*
 * ConnectionException subclass with one message-only constructor forwarding to its superclass.
 */
package com.ixdaria.sharepoint;

public class Office365QuotaException extends ConnectionException
{
    public Office365QuotaException(String message)
    {
        super(message);
    }
}

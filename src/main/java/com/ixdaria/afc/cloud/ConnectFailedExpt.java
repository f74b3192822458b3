/*
 * A FatalExpt that prefixes each message with its bracketed name, so even the no-argument default
 * comes out prefixed.
 */
package com.ixdaria.afc.cloud;

public class ConnectFailedExpt extends FatalExpt
{
    public ConnectFailedExpt()
    {
        this("No exception messages defined");
    }

    public ConnectFailedExpt(String message)
    {
        this(message, null);
    }

    public ConnectFailedExpt(String message, Throwable e)
    {
        super("[CloudException.ConnectFailedExpt] " + message, e);
    }
}

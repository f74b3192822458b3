/*
 * The non-fatal branch of CloudException, which MalformedAuthHeaderExpt and FtpConnectRefuseExpt
 * extend; messages pass on unprefixed.
 */
package com.ixdaria.afc.cloud;

public class NonFatalExpt extends CloudException
{
    public NonFatalExpt()
    {
        this("[CloudException.NonFatalExpt] No exception messages defined");
    }

    public NonFatalExpt(String message)
    {
        this(message, null);
    }

    public NonFatalExpt(String message, Throwable e)
    {
        super(message, e);
    }
}

/*
 * Fatal branch of CloudException; messages pass on unprefixed, with the shorter constructors
 * supplying a default message or a null cause.
 */
package com.ixdaria.afc.cloud;

public class FatalExpt extends CloudException
{
    public FatalExpt()
    {
        this("[CloudException.FatalExpt] No exception messages defined");
    }

    public FatalExpt(String message)
    {
        this(message, null);
    }

    public FatalExpt(String message, Throwable e)
    {
        super(message, e);
    }
}

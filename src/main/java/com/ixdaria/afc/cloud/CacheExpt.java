/*
 * A FatalExpt whose message passes on unprefixed; the shorter constructors chain down with a
 * bracketed default message or a null cause.
 */
package com.ixdaria.afc.cloud;

public class CacheExpt extends FatalExpt
{
    public CacheExpt()
    {
        this("[CacheExpt] No exception messages defined");
    }

    public CacheExpt(String message)
    {
        this(message, null);
    }

    public CacheExpt(String message, Throwable e)
    {
        super(message, e);
    }
}

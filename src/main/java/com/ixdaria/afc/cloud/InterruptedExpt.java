/*
 * A FatalExpt that tags every message, the default included, with its bracketed name before
 * passing it and the cause on.
 */
package com.ixdaria.afc.cloud;

public class InterruptedExpt extends FatalExpt
{
    public InterruptedExpt()
    {
        this("No exception messages defined");
    }

    public InterruptedExpt(String message)
    {
        this(message, null);
    }

    public InterruptedExpt(String message, Throwable e)
    {
        super("[CloudException.InterruptedExpt] " + message, e);
    }

}

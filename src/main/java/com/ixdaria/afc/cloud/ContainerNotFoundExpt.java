/*
 * A FatalExpt whose three constructors chain to the last, which adds the bracketed class tag
 * before calling FatalExpt with the cause.
 */
package com.ixdaria.afc.cloud;

public class ContainerNotFoundExpt extends FatalExpt
{
    public ContainerNotFoundExpt()
    {
        this("No exception messages defined");
    }

    public ContainerNotFoundExpt(String message)
    {
        this(message, null);
    }

    public ContainerNotFoundExpt(String message, Throwable e)
    {
        super("[CloudException.ContainerNotFoundExpt] " + message, e);
    }

}

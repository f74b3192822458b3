/*
 * Signals a failed library load, with a default message, a custom message, or a message and cause
 * passed to SqlServerException.
 */
package com.ixdaria.afc.microsoft;

public class LibraryLoadException extends SqlServerException
{
    public LibraryLoadException()
    {
        this("Unable to load library from library path");
    }

    public LibraryLoadException(String message)
    {
        super(message);
    }

    public LibraryLoadException(String message, Throwable e)
    {
        super(message, e);
    }
}

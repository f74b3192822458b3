/*
 * Signals a failure to load from a library path; the no-argument form supplies a default message.
 */
package com.ixdaria.afc.vssdatabase;

public class LibraryLoadException extends VSSDatabaseException
{
    public LibraryLoadException()
    {
        super(" Unable to load from library path");
    }

    public LibraryLoadException(String msg)
    {
        super(msg);
    }

    public LibraryLoadException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}

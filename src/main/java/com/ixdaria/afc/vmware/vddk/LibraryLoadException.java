/*
 * Reports that a library file cannot be located or lacks the needed platform variant.
 */
package com.ixdaria.afc.vmware.vddk;

public class LibraryLoadException extends LibraryException
{
    public LibraryLoadException(String message)
    {
        super(message);
    }
}

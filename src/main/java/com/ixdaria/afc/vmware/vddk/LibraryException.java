/*
 * Base checked exception for library loading, compatibility and prerequisite failures here.
 */
package com.ixdaria.afc.vmware.vddk;

public class LibraryException extends Exception
{
    public LibraryException(String message)
    {
        super(message);
    }
}

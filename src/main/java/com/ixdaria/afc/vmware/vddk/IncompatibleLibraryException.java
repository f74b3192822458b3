/*
 * Signals a clash between an already-loaded library and a newly requested one.
 */
package com.ixdaria.afc.vmware.vddk;

public class IncompatibleLibraryException extends LibraryException
{
    public IncompatibleLibraryException(String message)
    {
        super(message);
    }
}

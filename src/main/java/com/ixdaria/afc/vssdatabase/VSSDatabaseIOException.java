/*
 * Reports a VSS database I/O error with a message supplied by the caller.
 */
package com.ixdaria.afc.vssdatabase;

public class VSSDatabaseIOException extends VSSDatabaseException
{
    public VSSDatabaseIOException(String error)
    {
        super(error);
    }
}

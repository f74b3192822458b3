/*
 * VddkException subtype for library-level failures, built from a message with or without a cause.
 */
package com.ixdaria.afc.vmware.vddk;

public class VddkLibException extends VddkException
{
    public VddkLibException(String message)
    {
        super(message);
    }
    
    public VddkLibException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

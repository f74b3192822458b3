/*
 * IOException subtype for cloud errors whose constructors all reduce to a message, plus an
 * optional cause.
 */
package com.ixdaria.afc.cloud;

import java.io.IOException;

public class CloudException extends IOException
{
    public CloudException()
    {
        this("[CloudException] No exception messages defined");
    }

    /**
     * e must be non-null, because its message is read before delegating.
     */
    public CloudException(Throwable e)
    {
        this(e.getMessage(), e);
    }

    public CloudException(String message)
    {
        super(message);
    }

    public CloudException(String message, Throwable cause)
    {
        super(message);
        // A null cause leaves the cause unset.
        if (cause != null)
        {
            super.initCause(cause);
        }
    }
}

package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Exception thrown during delta verification
 *
 */
public class VerificationException extends IOException
{
    /**
     * As an IOException it can pass through stream write and close signatures.
     */
    public VerificationException(String msg)
    {
        super(msg);
    }
}

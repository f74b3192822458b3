package com.ixdaria.afc.microsoft;

import java.io.IOException;

/**
 * Exception class for CBT (changed block tracking) errors.
 */
public class CbtException extends IOException
{
    /**
     * Every CBT failure is an IOException, so callers handling IOException also catch it.
     */
    public CbtException()
    {
        super("Unspecified CBT exception");
    }

    public CbtException(String pReason)
    {
        super(pReason);
    }
}

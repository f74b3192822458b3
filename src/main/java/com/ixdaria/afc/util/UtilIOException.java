package com.ixdaria.afc.util;

import java.io.IOException;

/**
 * Basic <code>IOException</code> wrapper.
 */
public class UtilIOException extends IOException
{
    /**
     * No-param Constructor.
     */
    public UtilIOException()
    {
        // Empty message and no cause.
        this("", null);
    }

    /**
     * Constructor with detail message.
     *
     * @param pMessage Detail message of the exception.
     */
    public UtilIOException(String pMessage)
    {
        super(pMessage);
    }

    /**
     * Constructor with detail message and cause. Cause is optional.
     *
     * @param pMessage Detail message of the exception.
     * @param pCause Throwable of cause of the exception. It can be <code>null</code> and will be ignored.
     */
    public UtilIOException(String pMessage, Throwable pCause)
    {
        super(pMessage);
        // A null cause is never passed to initCause, so the cause stays unset and initCause can
        // still be called once later.
        if (pCause != null)
        {
            initCause(pCause);
        }
    }
}

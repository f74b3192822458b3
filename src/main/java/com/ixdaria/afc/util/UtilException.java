package com.ixdaria.afc.util;

/**
 * Basic <code>Exception</code>.
 */
public class UtilException extends UtilIOException
{
    /**
     * No-param Constructor.
     */
    public UtilException()
    {
        // This type is an IOException through UtilIOException. The no-arg form has an empty
        // message and no cause.
        super("", null);
    }

    /**
     * Constructor with detail message.
     * 
     * @param pMessage Detail message of the exception.
     */
    public UtilException(String pMessage)
    {
        super(pMessage);
    }

    /**
     * Constructor with detail message and cause. Cause is optional.
     *
     * @param pMessage Detail message of the exception.
     * @param pCause Throwable of cause of the exception. It can be <code>null</code> and will be ignored.
     */
    public UtilException(String pMessage, Throwable pCause)
    {
        // A null cause is ignored.
        super(pMessage, pCause);
    }
}

package com.ixdaria.afc.util;

/**
 * Adds no state; lets callers catch this kind of failure apart from other UtilIOException types.
 */
public class UtilIOExceptionDetail extends UtilIOException
{
    /**
     * No-param Constructor.
     */
    public UtilIOExceptionDetail()
    {
        // Empty message and no cause.
        super("", null);
    }

    /**
     * Constructor with detail message.
     *
     * @param pMessage Detail message of the exception.
     */
    public UtilIOExceptionDetail(String pMessage)
    {
        super(pMessage);
    }

    /**
     * Constructor with detail message and cause. Cause is optional.
     *
     * @param pMessage Detail message of the exception.
     * @param pCause Throwable of cause of the exception. It can be <code>null</code> and will be ignored.
     */
    public UtilIOExceptionDetail(String pMessage, Throwable pCause)
    {
        super(pMessage, pCause);
    }
}

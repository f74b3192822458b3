package com.ixdaria.sharepoint;

/**
 * Thrown when a database lister cannot release the resources it holds.
 */
public class ListerException extends Exception
{
    public ListerException(String message)
    {
        super(message);
    }

    public ListerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

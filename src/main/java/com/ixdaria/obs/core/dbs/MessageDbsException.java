package com.ixdaria.obs.core.dbs;

/**
 * Passes the message through unchanged and adds no tag prefix.
 */
public class MessageDbsException extends DbsException
{

    /**
     * Constructor of <code>MessageDbsException</code>.
     *
     * @param message the message from exception.
     */
    public MessageDbsException(String message)
    {
        super(message);
    }
}

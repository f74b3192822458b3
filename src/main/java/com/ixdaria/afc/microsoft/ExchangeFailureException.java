package com.ixdaria.afc.microsoft;

/**
 * Represents Exchange exception
 *
 */
public class ExchangeFailureException extends ExchangeException
{
    /**
     * Creates a new instance of ExchangeFailureException
     */
    public ExchangeFailureException(String sMessage)
    {
        super(sMessage);
    }

    /**
     * The cause is flattened into the message text by ExchangeException, not kept as a cause.
     */
    public ExchangeFailureException(String sMessage, Throwable t)
    {
        super(sMessage, t);
    }
}

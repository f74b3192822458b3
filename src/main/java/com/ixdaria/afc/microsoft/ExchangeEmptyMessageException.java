package com.ixdaria.afc.microsoft;

/**
 * Represents Exchange empty message exception
 *
 */
public class ExchangeEmptyMessageException extends ExchangeException
{
    /**
     * Creates a new instance of ExchangeEmptyMessageException
     */
    public ExchangeEmptyMessageException()
    {
        // Uses an empty message, unlike the no-argument constructor of ExchangeException.
        this("");
    }

    public ExchangeEmptyMessageException(String sMessage)
    {
        super(sMessage);
    }
}

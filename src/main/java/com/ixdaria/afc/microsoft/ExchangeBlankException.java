/*
 * Exchange error whose no-argument constructor passes an empty message instead of the parent's
 * generic text.
 */
package com.ixdaria.afc.microsoft;

/**
 * Represents Exchange exception
 *
 */
public class ExchangeBlankException extends ExchangeException
{
    public ExchangeBlankException()
    {
        this("");
    }

    public ExchangeBlankException(String sMessage)
    {
        super(sMessage);
    }
}

/*
 * ExchangeException subclass whose only constructor requires a message, passed straight through.
 */
package com.ixdaria.afc.microsoft;

public class ExchangeMessageException extends ExchangeException
{
    public ExchangeMessageException(String sMessage)
    {
        super(sMessage);
    }
}

/*
 * An ExchangeException subtype; the no-argument constructor passes a fixed default description on
 * to the string constructor.
 */
package com.ixdaria.cbs;

public class UnspecifiedExchangeException extends ExchangeException
{
    public UnspecifiedExchangeException()
    {
        this( "Unspecified Exchange exception" );
    }

    public UnspecifiedExchangeException( String strDescription )
    {
        super( strDescription );
    }
}

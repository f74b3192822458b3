/*
 * Base exception for this package's exchange errors, built on ExchangeException2, with a default
 * message when none is given.
 */
package com.ixdaria.cbs;

public class ExchangeException extends ExchangeException2
{
	private static final ExchangeMessages sharedTrace = new ExchangeMessages();

	public ExchangeException()
	{
		super( "Unspecified Exchange Message exception");
	}

	public ExchangeException(String s)
	{
		super( s);
	}
}

/*
 * A VSSDatabaseException for Exchange failures with no more specific type; the no-argument form
 * uses a fixed generic message.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;

/**
 * The generic Exchange exception.
 */
public class UnspecifiedExchangeException extends VSSDatabaseException
{

	public UnspecifiedExchangeException()
	{
		super("Unspecified Exchange exception");
	}

	public UnspecifiedExchangeException(String psMessage)
	{
		super(psMessage);
	}

}

/*
 * The no-argument constructor supplies a fixed default message; the other passes the given message
 * unchanged to VSSDatabaseException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;

/**
 * Base exception class for Exchange errors
 */
public class ExchangeException2 extends VSSDatabaseException
{
	public ExchangeException2()
	{
		super("Unspecified Exchange exception");
	}

	public ExchangeException2(String message)
	{
		super(message);
	}
}

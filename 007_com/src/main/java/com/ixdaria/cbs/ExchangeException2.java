package com.ixdaria.cbs;

/**
 * Base exception class for Exchange errors
 */
public class ExchangeException2 extends SettingException2
{
	public ExchangeException2()
	{
		// Used when no message is given.
		super("Unspecified Exchange exception");
	}

	public ExchangeException2(String message)
	{
		super(message);
	}
}

package com.ixdaria.afc.net.ms;

/**
 * A connection (client socket or server listener) could not be set up.
 */
public class InitException extends ConnectionException
{
	public InitException(String message)
	{
		super(message);
	}

	public InitException(String message, Throwable error)
	{
		super(message, error);
	}
}

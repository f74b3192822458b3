package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;

/**
 * Thrown when a library cannot be loaded because of an invalid architecture.
 */
public class InvalidArchitectureException extends VSSDatabaseException
{

	/**
	 * Uses a fixed message that says the library could not load because of architecture.
	 */
	public InvalidArchitectureException()
	{
		super("Cannot load library, invalid architecture");
	}

	public InvalidArchitectureException(String psMessage)
	{
		super(psMessage);
	}

}

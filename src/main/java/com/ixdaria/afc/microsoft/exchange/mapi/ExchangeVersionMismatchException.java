package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.vssdatabase.VSSDatabaseIOException;

/**
 * The exception for a mismatch between the Exchange version selected and the actual
 * version connected.
 */
public class ExchangeVersionMismatchException extends VSSDatabaseIOException
{

	/**
	 * Used when the selected version key does not match the server that answers the connection.
	 */
	public ExchangeVersionMismatchException()
	{
		super("The Exchange version selected does not align with the actual product that you are connecting to.");

	}

	public ExchangeVersionMismatchException(String psMessage)
	{
		super(psMessage);
	}

}

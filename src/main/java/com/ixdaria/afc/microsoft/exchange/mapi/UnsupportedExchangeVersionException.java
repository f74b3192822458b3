/*
 * A VSSDatabaseFormatException raised for an Exchange Server version that is not supported, always
 * carrying one fixed message.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.vssdatabase.VSSDatabaseFormatException;

/**
 * The exception for unsupported Exchange server versions.
 */
public class UnsupportedExchangeVersionException extends VSSDatabaseFormatException
{

	public UnsupportedExchangeVersionException()
	{
		super("Current version of Exchange Server does not supported");

	}

}

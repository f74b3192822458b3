package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;

/**
 * The exception thrown when no Exchange server installation is found.
 */
public class ExchangeServerNotFoundException extends ModuleNotFoundException
{

	public ExchangeServerNotFoundException()
	{
		super("Microsoft Exchange Server cannot be found on this computer!");
	}

	/**
	 * Lets the caller replace the default not-found message.
	 */
	public ExchangeServerNotFoundException(String message)
	{
		super(message);
	}

}

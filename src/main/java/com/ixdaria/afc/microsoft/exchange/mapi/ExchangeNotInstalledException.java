// Written for this build from the 006 form of the same class (afc.microsoft.MSExchangeExpt$ExchangeNotInstalled, on
// VSSDatabaseExpt$ModuleNotInstalled = afc.vssdatabase.ModuleNotFoundException here); thrown by exchange.mapi
// MSExchangeBackupManager when no Exchange version is in the registry, caught by the 003/012 Exchange backup managers.
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;

public class ExchangeNotInstalledException extends ModuleNotFoundException
{
	public ExchangeNotInstalledException()
	{
		super("Microsoft Exchange Server cannot be found on this computer!");
	}

	public ExchangeNotInstalledException(String message)
	{
		super(message);
	}
}

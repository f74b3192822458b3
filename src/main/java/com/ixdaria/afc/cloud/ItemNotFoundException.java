// Written for this build (in no file): the requested item is not on the cloud, as the v10 managers throw it (ExchangeOnlineManager on an EWS ErrorItemNotFound, GmailService for a missing message) and their callers catch it; a not-found CloudException.
package com.ixdaria.afc.cloud;

public class ItemNotFoundException extends CloudNotFoundException
{
	public ItemNotFoundException(String message)
	{
		super(message);
	}

	public ItemNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudException;

/**
 * The base of the Microsoft 365 errors (service, status, wrapped, site collection, ...). It is a
 * CloudException (an IOException): the Office 365 managers throw its subclasses from methods that
 * declare CloudException (ExchangeOnlineManager.getImpersonateUserMailboxAddress).
 */
public class Office365Exception extends CloudException
{
	public Office365Exception(String message)
	{
		super(message);
	}

	public Office365Exception(Throwable cause)
	{
		super(cause);
	}

	public Office365Exception(String message, Throwable cause)
	{
		super(message, cause);
	}
}

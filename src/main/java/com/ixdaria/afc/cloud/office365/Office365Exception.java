package com.ixdaria.afc.cloud.office365;

import java.io.IOException;

/**
 * The base of the Microsoft 365 errors (service, status, wrapped, site collection, ...). It is an
 * IOException, like its counterpart ConnectionException of the client's sharepoint package.
 */
public class Office365Exception extends IOException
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

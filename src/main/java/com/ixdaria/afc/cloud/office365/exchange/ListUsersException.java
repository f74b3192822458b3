// Written for this build (in no file): the failure to list the tenant's users (ExchangeOnlineManager.listUsers,
// EwsManager when all users should be listable).
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

public class ListUsersException extends CloudException
{
	public ListUsersException(String message)
	{
		super(message);
	}

	public ListUsersException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

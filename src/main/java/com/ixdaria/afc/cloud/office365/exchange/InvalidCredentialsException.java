// Written for this build (in no file): the failure EwsManager.getPublicFolderRoot throws when the server
// gives the login no public folder store (not found, no replica, connection failed); ExchangeOnlineManager
// catches it and leaves Public Folders out of the root listing.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

public class InvalidCredentialsException extends CloudException
{
	public InvalidCredentialsException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

// Written for this build: the Google Drive manager's (and 010 SharePoint/Exchange managers') name for a login failure with its own message (CloudLoginException, same constructors).
package com.ixdaria.afc.cloud;

/**
 * Logging in to the storage failed; the message says why. It is a CloudLoginException.
 */
public class LoginException extends CloudLoginException
{
	public LoginException(String message)
	{
		super(message);
	}

	public LoginException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

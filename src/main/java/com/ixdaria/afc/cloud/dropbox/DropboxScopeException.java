package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;

/**
 * Written for this build (in no file): Dropbox refused a call because the token was granted for
 * another scope (a team member login against a personal account, or the reverse). The destination
 * form (JBSetDestinationItemPanel) looks for it in the cause chain and then retries the same token
 * with the personal scope.
 */
public class DropboxScopeException extends CloudException
{
	private static final long serialVersionUID = 1L;

	public DropboxScopeException(String message)
	{
		super(message);
	}

	public DropboxScopeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

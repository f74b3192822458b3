// Written for this build, in no file: Microsoft 365 rejected the credentials; BackupSetHandler reads the
// login result's cause (MFA not set up / MFA enabled) unless the failure was already handled.
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.office365.exchange.LoginResult;

/**
 * The login was refused for the credentials given. "Handled" marks a failure already reported to
 * the user, so no finer reason is looked for.
 */
public class AuthenticationException extends Office365ConnectionException
{
	private final boolean handled;

	public AuthenticationException(String message, LoginResult loginResult)
	{
		this(message, loginResult, false);
	}

	public AuthenticationException(String message, LoginResult loginResult, boolean handled)
	{
		super(message, loginResult);
		this.handled = handled;
	}

	public boolean isHandled()
	{
		return handled;
	}
}

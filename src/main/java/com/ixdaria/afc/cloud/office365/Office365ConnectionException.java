// Written for this build, in no file: connecting or logging in to Microsoft 365 failed; it carries the
// LoginResult of the attempt when there is one (BackupSetHandler.handleConnectionError maps its kinds).
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.exchange.LoginResult;

/**
 * A failed connection or login to Microsoft 365 (wrong credentials, MFA state, ...). The subclasses
 * name the reason; getLoginResult gives the login attempt's result, or null.
 */
public class Office365ConnectionException extends Office365CredentialException
{
	private final LoginResult loginResult;

	public Office365ConnectionException(String message)
	{
		this(message, (LoginResult) null);
	}

	public Office365ConnectionException(String message, LoginResult loginResult)
	{
		super(message, null, null, loginResult != null ? loginResult.getException() : null);
		this.loginResult = loginResult;
	}

	public Office365ConnectionException(String message, AppCredentials credentials, String detail, Throwable cause)
	{
		super(message, credentials, detail, cause);
		this.loginResult = null;
	}

	public LoginResult getLoginResult()
	{
		return loginResult;
	}
}

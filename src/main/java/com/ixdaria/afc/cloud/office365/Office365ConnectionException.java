// Written for this build, in no file: connecting or logging in to Microsoft 365 failed; it carries the
// LoginResult of the attempt when there is one (BackupSetHandler.handleConnectionError maps its kinds).
// Unchecked: its callers (BackupJob2, 007 UpdateMfaSettings, 008 JBSetOffice365MfaPanel, 009 MS365SourceExplorer)
// catch it and its subclasses from calls that declare no exception.
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.office365.exchange.LoginResult;

/**
 * A failed connection or login to Microsoft 365 (wrong credentials, MFA state, ...). The subclasses
 * name the reason; getLoginResult gives the login attempt's result, or null.
 */
public class Office365ConnectionException extends RuntimeException
{
	private final LoginResult loginResult;

	public Office365ConnectionException(String message)
	{
		this(message, (LoginResult) null);
	}

	public Office365ConnectionException(String message, LoginResult loginResult)
	{
		super(message, loginResult != null ? loginResult.getException() : null);
		this.loginResult = loginResult;
	}

	/** A failure with a cause of its own (the login result, if any, gives none). */
	public Office365ConnectionException(String message, LoginResult loginResult, Throwable cause)
	{
		super(message, cause);
		this.loginResult = loginResult;
	}

	public LoginResult getLoginResult()
	{
		return loginResult;
	}
}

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

	/**
	 * Whether the refusal is for multi-factor authentication (BackupJob2): the failure, or the
	 * cause its login result recorded, is an MFA one (required, enabled, not set up).
	 */
	public static boolean isMfaRequired(AuthenticationException e)
	{
		if (e == null)
			return false;
		Exception cause = e.getLoginResult() != null ? e.getLoginResult().getException() : null;
		return isMfa(e) || isMfa(cause);
	}

	private static boolean isMfa(Exception e)
	{
		return e instanceof MfaRequiredException || e instanceof MfaEnabledException || e instanceof MfaNotSetupException;
	}
}

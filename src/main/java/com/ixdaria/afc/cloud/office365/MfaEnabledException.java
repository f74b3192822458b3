// Written for this build, in no file: a Microsoft 365 login failure reason (multi-factor authentication is enabled on the account, so an app password is needed);
// BackupSetHandler throws it with a localized message and tells it apart by type.
package com.ixdaria.afc.cloud.office365;

/**
 * Microsoft 365 login failed: multi-factor authentication is enabled on the account, so an app password is needed.
 */
public class MfaEnabledException extends Office365ConnectionException
{
	public MfaEnabledException(String message)
	{
		super(message);
	}
}

// Written for this build, in no file: a Microsoft 365 login failure reason (the account requires multi-factor authentication that has not been set up);
// BackupSetHandler throws it with a localized message and tells it apart by type.
package com.ixdaria.afc.cloud.office365;

/**
 * Microsoft 365 login failed: the account requires multi-factor authentication that has not been set up.
 */
public class MfaNotSetupException extends Office365ConnectionException
{
	public MfaNotSetupException(String message)
	{
		super(message);
	}
}

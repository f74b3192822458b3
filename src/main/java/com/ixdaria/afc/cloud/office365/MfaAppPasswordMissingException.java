// Written for this build, in no file: a Microsoft 365 login failure reason (multi-factor authentication is enabled and no app password is given);
// BackupSetHandler throws it with a localized message and tells it apart by type.
package com.ixdaria.afc.cloud.office365;

/**
 * Microsoft 365 login failed: multi-factor authentication is enabled and no app password is given.
 */
public class MfaAppPasswordMissingException extends Office365ConnectionException
{
	public MfaAppPasswordMissingException(String message)
	{
		super(message);
	}
}

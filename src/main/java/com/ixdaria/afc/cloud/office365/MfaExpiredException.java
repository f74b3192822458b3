// Written for this build, in no file: a Microsoft 365 login failure reason (the multi-factor authentication session expired);
// BackupSetHandler throws it with a localized message and tells it apart by type.
package com.ixdaria.afc.cloud.office365;

/**
 * Microsoft 365 login failed: the multi-factor authentication session expired.
 */
public class MfaExpiredException extends Office365ConnectionException
{
	public MfaExpiredException(String message)
	{
		super(message);
	}
}

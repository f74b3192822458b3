// Written for this build, in no file: a Microsoft 365 login failure reason (the user name or password is wrong);
// BackupSetHandler throws it with a localized message and tells it apart by type.
package com.ixdaria.afc.cloud.office365;

/**
 * Microsoft 365 login failed: the user name or password is wrong.
 */
public class InvalidCredentialsException extends Office365ConnectionException
{
	public InvalidCredentialsException(String message)
	{
		super(message);
	}
}

// Written for this build, in no file: the result of a Microsoft 365 login - success, or the exception
// that made it fail (BackupSetHandler and Office365ConnectionException read it).
package com.ixdaria.afc.cloud.office365.exchange;

/**
 * Whether a login succeeded; when it failed, the failure (may be null if none was recorded).
 */
public class LoginResult
{
	private final boolean success;

	private final Exception exception;

	public LoginResult(boolean success, Exception exception)
	{
		this.success = success;
		this.exception = exception;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public Exception getException()
	{
		return exception;
	}
}

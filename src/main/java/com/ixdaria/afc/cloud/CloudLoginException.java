// Written for this build: the v10 managers' login failure with their own message (GCS, RPS, SFTP, OneDrive, Google Drive); constructors from its callers.
package com.ixdaria.afc.cloud;

/**
 * Logging in to a storage failed; the message says why. A LoginFailedExpt (fatal: not retried).
 */
public class CloudLoginException extends LoginFailedExpt
{
	public CloudLoginException(String message)
	{
		super(message);
	}

	public CloudLoginException(String message, Throwable cause)
	{
		super(message, cause, null);
	}
}

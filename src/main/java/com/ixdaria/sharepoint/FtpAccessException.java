package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.CloudException2;

/**
 * Failure to access a remote storage (login, connection, request).
 */
public class FtpAccessException extends CloudException2
{
	public FtpAccessException(String message)
	{
		super(message);
	}

	public FtpAccessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

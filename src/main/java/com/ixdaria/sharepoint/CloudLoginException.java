package com.ixdaria.sharepoint;

/**
 * Login to a cloud destination failed (bad or expired token, SSL not supported, rejected
 * credentials), so callers can treat every login failure as one type.
 */
public class CloudLoginException extends FtpAccessException
{
	public CloudLoginException(String message)
	{
		super(message);
	}

	public CloudLoginException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

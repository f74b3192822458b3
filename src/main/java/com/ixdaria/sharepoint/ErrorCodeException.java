/*
 * FtpAccessException that also stores a numeric error code alongside its message.
 */
package com.ixdaria.sharepoint;

public class ErrorCodeException extends FtpAccessException
{
	private int code;

	public ErrorCodeException(int code, String message)
	{
		super(message);
		this.code = code;
	}
}

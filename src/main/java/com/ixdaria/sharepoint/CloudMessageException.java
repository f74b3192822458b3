/*
 * FtpAccessException subtype that passes its message through unchanged, without a cause.
 */
package com.ixdaria.sharepoint;

public class CloudMessageException extends FtpAccessException
{
	public CloudMessageException(String message)
	{
		super(message);
	}
}

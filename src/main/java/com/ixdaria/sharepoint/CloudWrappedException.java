/*
 * FtpAccessException subtype carrying a caller-supplied message and a wrapped cause unchanged.
 */
package com.ixdaria.sharepoint;

public class CloudWrappedException extends FtpAccessException
{
	public CloudWrappedException(String message, Throwable t)
	{
		super(message, t);
	}
}

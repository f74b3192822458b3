/*
 * Invalid-parameter error under FtpAccessException; each constructor prefixes a fixed tag, and the
 * no-argument one supplies a default message.
 */
package com.ixdaria.sharepoint;

public class InvalidParameterException2 extends FtpAccessException
{
	public InvalidParameterException2()
	{
		this("No exception messages defined");
	}

	public InvalidParameterException2(String message)
	{
		super("[CloudException.InvalidParameterExpt] " + message);
	}

	public InvalidParameterException2(String message, Throwable t)
	{
		super("[CloudException.InvalidParameterExpt] " + message, t);
	}
}

/*
 * Interruption error under FtpAccessException; every constructor prefixes the message with a fixed
 * tag, and the no-argument form supplies a default text.
 */
package com.ixdaria.sharepoint;

public class CloudInterruptedException extends FtpAccessException
{
	public CloudInterruptedException()
	{
		this("No exception messages defined");
	}

	public CloudInterruptedException(String message)
	{
		super("[CloudException.InterruptedExpt] " + message);
	}

	public CloudInterruptedException(String message, Throwable t)
	{
		super("[CloudException.InterruptedExpt] " + message, t);
	}
}

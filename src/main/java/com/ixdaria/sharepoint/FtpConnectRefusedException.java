/*
 * Non-fatal refused-connection error whose message always gets a fixed tag, with default text when
 * none is given.
 */
package com.ixdaria.sharepoint;

public class FtpConnectRefusedException extends NonFatalException
{
	public FtpConnectRefusedException()
	{
		this("No exception messages defined");
	}

	public FtpConnectRefusedException(String message)
	{
		super("[CloudException.FtpConnectRefuseExpt] " + message);
	}
}

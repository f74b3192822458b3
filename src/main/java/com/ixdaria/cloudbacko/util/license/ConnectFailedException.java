package com.ixdaria.cloudbacko.util.license;

/**
 * The licence server could not be reached: JMainFrame.handleLicenseExceptionInPanel shows the connect-failed choice.
 */
public class ConnectFailedException extends LicenseException
{
	public ConnectFailedException(String message)
	{
		super(message);
	}
}

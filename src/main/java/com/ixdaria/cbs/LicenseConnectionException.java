/*
 * License exception for a refused connection. Both constructors build the fixed E421 message, and
 * the second adds the license server's name in quotes.
 */
package com.ixdaria.cbs;

// Error Code: E421

public class LicenseConnectionException extends LicenseException
{
	public LicenseConnectionException()
	{
		super("[SdException.LicConnExpt] E421 - Connection Refused. ");
	}

	public LicenseConnectionException(String pServerName)
	{
		super("[SdException.LicConnExpt] E421 - Connection Refused. "
				+ "The connection to license server \"" + pServerName + "\" is refused.");
	}
}

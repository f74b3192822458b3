package com.ixdaria.obs.core.lic;

/**
 * Checked exception of the server's licence checks (licence validity, timestamp file, module
 * usage). The message is what the alert and the system log show.
 */
public class LicenseException extends Exception
{
	public LicenseException()
	{
		super();
	}

	public LicenseException(String message)
	{
		super(message);
	}
}

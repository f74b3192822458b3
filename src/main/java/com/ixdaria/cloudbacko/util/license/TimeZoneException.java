package com.ixdaria.cloudbacko.util.license;

/**
 * The system time zone is not usable for the licence check: JMainFrame shows it on the exit panel, whose OK closes the application.
 */
public class TimeZoneException extends LicenseException
{
	public TimeZoneException(String message)
	{
		super(message);
	}
}

package com.ixdaria.cloudbacko.util.license;

/**
 * The system clock is not usable for the licence check: JMainFrame shows it on the exit panel, whose OK closes the application.
 */
public class ClockException extends LicenseException
{
	public ClockException(String message)
	{
		super(message);
	}
}

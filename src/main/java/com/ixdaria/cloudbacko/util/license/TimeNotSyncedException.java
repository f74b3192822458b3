package com.ixdaria.cloudbacko.util.license;

/**
 * The system clock differs from the licence server's time: JMainFrame.handleLicenseExceptionInPanel shows the time-not-synchronised panel.
 */
public class TimeNotSyncedException extends LicenseException
{
	public TimeNotSyncedException(String message)
	{
		super(message);
	}
}

package com.ixdaria.cloudbacko.util.license;

/**
 * The licence check could not reach the licence server while a trial is offered: JMainFrame.handleLicenseExceptionInPanel shows the offline trial choice.
 */
public class OfflineTrialException extends LicenseException
{
	public OfflineTrialException(String message)
	{
		super(message);
	}
}

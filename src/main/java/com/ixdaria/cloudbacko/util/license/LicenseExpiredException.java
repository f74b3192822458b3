package com.ixdaria.cloudbacko.util.license;

/**
 * The licence has expired: JMainFrame.handleLicenseExceptionInPanel shows the expired panel with the licence read before the check failed.
 */
public class LicenseExpiredException extends LicenseException
{
	private final License license;

	public LicenseExpiredException(String message, License license)
	{
		super(message);
		this.license = license;
	}

	@Override
	public License getLicense()
	{
		return license;
	}
}

package com.ixdaria.cloudbacko.util.license;

/**
 * The licence does not cover this product version: JMainFrame.handleLicenseExceptionInPanel shows the version choice with the licence read.
 */
public class LicenseVersionException extends LicenseException
{
	private final License license;

	public LicenseVersionException(String message, License license)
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

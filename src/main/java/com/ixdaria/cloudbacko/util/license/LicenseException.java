package com.ixdaria.cloudbacko.util.license;

/**
 * Checked exception of the client's licence handling. The message is shown to the user as it is;
 * the detail is extra text that JMainFrame.handleLicenseExceptionInPanel passes on to the expired
 * and version panels.
 */
public class LicenseException extends Exception
{
	private String detail;
	private License license;

	public LicenseException()
	{
		super();
	}

	public LicenseException(String message)
	{
		super(message);
	}

	public LicenseException(String message, String detail)
	{
		super(message);
		this.detail = detail;
	}

	public String getDetail()
	{
		return detail;
	}

	/** The licence read before the check failed, null when none was read. */
	public License getLicense()
	{
		return license;
	}
}

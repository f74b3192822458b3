package com.ixdaria.cloudbacko.util.license;

/**
 * The licence server could not be reached to check the licence (in no file; the 008 scheduler and
 * routine job catch it apart from other LicenseExceptions). This build's LicenseManager never throws
 * it: a missing licence is a plain LicenseException, so the checks fail closed.
 */
public class LicenseUnavailableException extends LicenseException
{
	public LicenseUnavailableException(String message)
	{
		super(message);
	}
}

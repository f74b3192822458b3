package com.ixdaria.cbs;

/**
 * Checked exception with no fields of its own; the message says which licence file or check failed.
 */
public class LicenseException
		extends Exception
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

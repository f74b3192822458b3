package com.ixdaria.cbs;

/**
 * Checked exception with no fields or constructors of its own.
 */
public class LicenseException
		extends Exception
{
}

/*
 * Stand-in for the licence server's refusal of a typed licence key (not rebuilt; in no file).
 *
 * Thrown by LicenseManager.verifyLicenseKey when the key is not valid. A LicenseException, as
 * verifyLicenseKey declares.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.cloudbacko.util.license.LicenseException;

public class InvalidLicenseKeyException extends LicenseException
{
	public InvalidLicenseKeyException(String message)
	{
		super(message);
	}
}

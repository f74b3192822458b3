/*
 * Stand-in for the licence lock after repeated invalid keys (not rebuilt; in no file).
 *
 * Thrown by LicenseManager.verifyLicenseKey when too many invalid keys were typed: the
 * application is locked for a time. A LicenseException, as verifyLicenseKey declares.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.cloudbacko.util.license.LicenseException;

public class LicenseKeyLockedException extends LicenseException
{
	public LicenseKeyLockedException(String message)
	{
		super(message);
	}
}

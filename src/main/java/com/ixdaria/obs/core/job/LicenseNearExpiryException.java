/*
 * Thrown by checkLicenseExpiry when less than seven days remain before a license expires, and
 * keeps the raising job.
 */
package com.ixdaria.obs.core.job;

class LicenseNearExpiryException extends LicenseCheckException
{
	final DailyLicenseCheckJob nearExpiryOwner;
	
	LicenseNearExpiryException(DailyLicenseCheckJob owner)
	{
		super(owner);
		this.nearExpiryOwner = owner;
	}
}

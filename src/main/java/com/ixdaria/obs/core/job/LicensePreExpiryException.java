/*
 * Thrown by checkLicenseExpiry when between seven and fourteen days remain before a license
 * expires.
 */
package com.ixdaria.obs.core.job;

class LicensePreExpiryException extends LicenseCheckException
{
	final DailyLicenseCheckJob preExpiryOwner;
	
	LicensePreExpiryException(DailyLicenseCheckJob owner)
	{
		super(owner);
		this.preExpiryOwner = owner;
	}
}

/*
 * Base checked exception for license expiry warnings, carrying the DailyLicenseCheckJob that
 * raised it.
 */
package com.ixdaria.obs.core.job;

class LicenseCheckException extends Exception
{
	final DailyLicenseCheckJob owner;
	
	LicenseCheckException(DailyLicenseCheckJob owner)
	{
		this.owner = owner;
	}
}

/*
 * Base checked exception for license expiry alerts, remembering the job that raised it.
 */
package com.ixdaria.obs.core.job;

class LicenseCheckException extends Exception
{
	final DailyLicenseCheckJob owner;

	LicenseCheckException(DailyLicenseCheckJob owner)
	{
		super();
		this.owner = owner;
	}
}

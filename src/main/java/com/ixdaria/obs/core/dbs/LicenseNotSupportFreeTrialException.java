/*
 * Signals that the free trial option is disabled for a licence target, which is appended to the
 * message and kept; the no-argument form uses an empty target.
 */
package com.ixdaria.obs.core.dbs;

public class LicenseNotSupportFreeTrialException extends DbsException
{
	private String licenseTarget;
	
	public LicenseNotSupportFreeTrialException()
	{
		this("");
	}
	
	public LicenseNotSupportFreeTrialException(String s)
	{
		super("[DbsException.LicenseNotSupportFreeTrialOptionExpt] Free trial option is disabled for " + s);
		licenseTarget = s;
	}
	
	public String getLicenseTarget()
	{
		return licenseTarget;
	}
}

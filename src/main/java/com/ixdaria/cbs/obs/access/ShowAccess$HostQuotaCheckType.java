/*
 * Pairs each host quota check kind with the lowercase label returned by getDisplayName.
 */
package com.ixdaria.cbs.obs.access;

public enum ShowAccess$HostQuotaCheckType
{
	SUB_ADMIN("sub admin"),
	LICENSE_KEY("license key");

	private String sDisplayName;

	ShowAccess$HostQuotaCheckType(String sDisplayName)
	{
		this.sDisplayName = sDisplayName;
	}

	public String getDisplayName()
	{
		return sDisplayName;
	}
}

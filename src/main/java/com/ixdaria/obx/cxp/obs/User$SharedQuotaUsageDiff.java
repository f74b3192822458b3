/*
 * Adds nothing; difference and checkInterval come from User$QuotaUsageDiff.
 */
package com.ixdaria.obx.cxp.obs;

public class User$SharedQuotaUsageDiff extends User$QuotaUsageDiff
{
	public User$SharedQuotaUsageDiff()
	{
		super();
	}
}

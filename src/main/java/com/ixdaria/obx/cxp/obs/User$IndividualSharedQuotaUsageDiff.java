/*
 * Adds no state or behaviour; all quota difference logic is inherited.
 */
package com.ixdaria.obx.cxp.obs;

public class User$IndividualSharedQuotaUsageDiff extends User$SharedQuotaUsageDiff
{
	public User$IndividualSharedQuotaUsageDiff()
	{
		super();
	}
}

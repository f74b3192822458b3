package com.ixdaria.obx.cxp.cloud;

/**
 * How a user's quota is counted: one quota over all destinations, or one per destination. The
 * constant name is what the user and the quota settings store under "quota-type"
 * (PER_DESTINATION_QUOTA when nothing is stored).
 */
public enum User$QuotaType
{
	TOTAL_QUOTA,
	PER_DESTINATION_QUOTA
}

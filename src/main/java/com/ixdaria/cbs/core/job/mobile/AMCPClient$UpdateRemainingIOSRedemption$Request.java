/*
 * Request body for UpdateRemainingIOSRedemption. Jackson serializes its one count as the JSON
 * property freeRedeemTotal, for example {"freeRedeemTotal":3}.
 */
package com.ixdaria.cbs.core.job.mobile;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonGetter;

public final class AMCPClient$UpdateRemainingIOSRedemption$Request implements IEntity {
	private final int iAvailableRedemptionCount;

	public AMCPClient$UpdateRemainingIOSRedemption$Request(int iAvailableRedemptionCount) {
		this.iAvailableRedemptionCount = iAvailableRedemptionCount;
	}

	@JsonGetter("freeRedeemTotal")
	public int getAvailableRedemptionCount() {
		return iAvailableRedemptionCount;
	}
}

/*
 * Response with no fields of its own. It passes status, message and fraud-proof values to
 * AbstractShopRespApi and checks its key name in validate, leaving preWrite and postRead to the
 * superclass.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.shop.AbstractShopRespApi;

/**
 * 
 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCouponStatus<br>
 * coupon status response
 */
public class ResponseCouponStatus extends AbstractShopRespApi
{
	public ResponseCouponStatus()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCouponStatus");
	}

	public ResponseCouponStatus(String p_status, String p_msg, long p_fraudProofRandom, long p_fraudProofTimestamp)
	{
		super("com.ixdaria.afc.shop.bean.ResponseCouponStatus", p_status, p_msg, p_fraudProofRandom,
		p_fraudProofTimestamp);
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCouponStatus"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCouponStatus");
		}
	}
}

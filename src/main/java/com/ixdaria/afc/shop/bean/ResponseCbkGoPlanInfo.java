package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

/**
 * Shop API response to GetPlanInfo (the RequestCbkGoPlanInfo BuyManager.getPlanInfo sends): the
 * plan description in its message and, when a coupon was given, the coupon's terms as a JSON
 * object. A plain data holder written from its callers (OnIxdariaService.BuyManager parses it with
 * ShopRespParser and checks its fraud proof and status; PaymentBean reads getMessage for the plans
 * and getCouponInfo for minAmount/discount...), on the pattern of ResponseCbkGoRegUser. The
 * coupon field's name is in no file: "coupon-info" (plainest).
 */
public class ResponseCbkGoPlanInfo extends AbstractShopRespApi
{
	public ResponseCbkGoPlanInfo()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo");
	}

	public ResponseCbkGoPlanInfo(String returnCode, String message, long timeElapsed, long transactionID, String couponInfo)
	{
		super("com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo", returnCode, message, timeElapsed, transactionID);
		setCouponInfo(couponInfo, false);
	}

	/** The coupon's terms (a JSON object); "" when no coupon was asked about. */
	public String getCouponInfo()
	{
		try
		{
			return getStringValue(COUPON_INFO, "");
		}
		catch(SettingException$InvalidValueTypeExpt exception)
		{
			return "";
		}
	}

	public void setCouponInfo(String couponInfo)
	{
		setCouponInfo(couponInfo, true);
	}

	private void setCouponInfo(String couponInfo, boolean markModify)
	{
		updateValue(COUPON_INFO, couponInfo, markModify);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo");
		}
	}

	// Private Constants -------------------------------------------------------------------------
	private final static String COUPON_INFO = "coupon-info";
}

/*
 * Builds the GetPlanInfo request with an invoice id and a coupon code on top of the session
 * fields. The constructor sets both through private setters with the flag false, while the public
 * setters pass true. Both getters return "" when the stored value has the wrong type.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestCbkGoPlanInfo extends AbstractShopReqApi
{
	public RequestCbkGoPlanInfo()
	{
		super("com.ixdaria.afc.shop.bean.RequestCbkGoPlanInfo", "GetPlanInfo");
	}
	
	/**
	 * The invoice id is written before the coupon code, and either may be an empty string, which
	 * is also what the getters return on a type mismatch.
	 */
	public RequestCbkGoPlanInfo(String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount, String invoiceId, String couponCode)
	{
		super("com.ixdaria.afc.shop.bean.RequestCbkGoPlanInfo", "GetPlanInfo", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount);
		
		setInvoiceId(invoiceId, false);
		setCouponCode(couponCode, false);
	}
	
	public String getInvoiceId()
	{
		try
		{
			return getStringValue("invoice-id", "");	
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setInvoiceId(String invoiceId)
	{
		setInvoiceId(invoiceId, true);
	}
	
	/**
	 * bNotify is passed straight to updateValue, and only the public setter passes true.
	 */
	private void setInvoiceId(String invoiceId, boolean bNotify)
	{
		updateValue("invoice-id", invoiceId, bNotify);
	}
	
	public String getCouponCode()
	{
		try
		{
			return getStringValue("coupon-code", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCouponCode(String couponCode)
	{
		setCouponCode(couponCode, true);
	}
	
	private void setCouponCode(String couponCode, boolean bNotify)
	{
		updateValue("coupon-code", couponCode, bNotify);
	}
}

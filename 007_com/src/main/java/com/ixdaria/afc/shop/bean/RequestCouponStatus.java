/*
 * Builds the VerifyCoupon request by adding a coupon code and an invoice id to the session fields
 * passed to the superclass. Both are strings stored under "coupon-code" and "invoice-id", and a
 * stored value of the wrong type reads back as an empty string.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestCouponStatus extends AbstractShopReqApi
{
	public RequestCouponStatus()
	{
		super("com.ixdaria.afc.shop.bean.RequestCouponStatus", "VerifyCoupon");
	}
	
	/**
	 * The coupon code is set before the invoice id, and both go through the public setters, so
	 * each write uses the one-argument updateValue.
	 */
	public RequestCouponStatus(String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount, String couponCode, String invoiceId)
	{
		super("com.ixdaria.afc.shop.bean.RequestCouponStatus", "VerifyCoupon", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount);
		
		setCouponCode(couponCode);
		setInvoiceId(invoiceId);
	}
	
	public String getCouponCode()
	{
		try
		{
			return getStringValue("coupon-code");	
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCouponCode(String couponCode)
	{
		updateValue("coupon-code", couponCode);
	}
	
	public String getInvoiceId()
	{
		try
		{
			return getStringValue("invoice-id");	
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setInvoiceId(String invoiceId)
	{
		updateValue("invoice-id", invoiceId);
	}
}

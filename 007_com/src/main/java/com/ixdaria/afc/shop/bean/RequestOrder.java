/*
 * Builds the "GetOrder" shop request as one key. The invoice id, currency code, coupon code and
 * version are stored as string values, and each purchased item is attached as a
 * RequestPurchaseItem sub key. The full constructor first passes the session, client and signing
 * fields to AbstractShopReqApi. It then fills the four order values through the public setters, so
 * the getters below read back what either path wrote.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.List;

public class RequestOrder extends AbstractShopReqApi
{
	public RequestOrder()
	{
		// The no-argument form sets only the key name and request type, and every order value
		// stays unset until a setter runs.
		super("com.ixdaria.afc.shop.bean.RequestOrder", "GetOrder");
	}

	public RequestOrder(String sessionID, String clientID, String clientVer, String browserLocale, String token, byte[] digest, long timestamp, long variance,
						String invoiceID, String currencyCode, String couponCode, String version)
	{
		super("com.ixdaria.afc.shop.bean.RequestOrder", "GetOrder", sessionID, clientID, clientVer, browserLocale, token, digest, timestamp, variance);

		setInvoiceId(invoiceID);
		setCurrencyCode(currencyCode);
		setCouponCode(couponCode);
		setVersion(version);
	}

	/**
	 * Each call appends one more item sub key, and getPurchaseItems reads them back filtered by
	 * class.
	 */
	public void addPurchaseItem(RequestPurchaseItem purchaseItem)
	{
		addSubKey(purchaseItem);
	}

	public List<RequestPurchaseItem> getPurchaseItems()
	{
		return getSubKeys(RequestPurchaseItem.class);
	}

	 public String getInvoiceId()
	 {
		 // This getter and the three below swallow InvalidValueTypeExpt and return an empty
		 // string, so a mistyped value reads the same as an empty one.
		 try
		 {
			 return getStringValue("invoice-id");
		 }
		 catch (SettingException$InvalidValueTypeExpt e)
		 {
		 }

		 return "";
	 }

	 public void setInvoiceId(String invoiceId)
	 {
		 updateValue("invoice-id", invoiceId);
	 }

	 public String getCurrencyCode()
	 {
		 try
		 {
			 return getStringValue("currency-code");
		 }
		 catch (SettingException$InvalidValueTypeExpt e)
		 {
		 }

		 return "";
	 }

	 public void setCurrencyCode(String currencyCode)
	 {
		 updateValue("currency-code", currencyCode);
	 }

	 public String getCouponCode()
	 {
		 try
		 {
			 return getStringValue("coupon-code");
		 }
		 catch (SettingException$InvalidValueTypeExpt e)
		 {
		 }

		 return "";
	 }

	 public void setCouponCode(String couponCode)
	 {
		 updateValue("coupon-code", couponCode);
	 }

	 public String getVersion()
	 {
		 try
		 {
			 return getStringValue("version");
		 }
		 catch (SettingException$InvalidValueTypeExpt e)
		 {
		 }

		 return "";
	 }

	 public void setVersion(String version)
	 {
		 updateValue("version", version);
	 }

}

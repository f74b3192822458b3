/*
 * Builds the GetDeliveryStatus request: the session fields go to AbstractShopReqApi, and a single
 * invoice id is stored under "invoice-id".
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestDeliveryStatus extends AbstractShopReqApi
{
	public RequestDeliveryStatus()
	{
		super("com.ixdaria.afc.shop.bean.RequestDeliveryStatus", "GetDeliveryStatus");
	}
	
	/**
	 * The invoice id is written through the public setter after the superclass has stored the
	 * session fields.
	 */
	public RequestDeliveryStatus(String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount, String invoiceId)
	{
		super("com.ixdaria.afc.shop.bean.RequestDeliveryStatus", "GetDeliveryStatus", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount);
		
		setInvoiceId(invoiceId);
	}
	
	/**
	 * Returns "" instead of throwing when the stored invoice id has a different type.
	 */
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

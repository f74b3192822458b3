/*
 * Builds the "GetReceipt" shop request, which adds a single receipt id value to the session,
 * client and signing fields that AbstractShopReqApi holds.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestReceipt extends AbstractShopReqApi
{
	 public RequestReceipt()
	 {
		 super("com.ixdaria.afc.shop.bean.RequestReceipt", "GetReceipt");
	 }

	 public RequestReceipt(
			 String sessionID,
			 String clientID, String clientVer,
			 String browserLocale,
			 String token,
			 byte[] digest,
			 long timestamp, long variance,
			 String receiptID)
	 {
		 // The receipt id is written only after the superclass constructor has set up the request
		 // key.
		 super("com.ixdaria.afc.shop.bean.RequestReceipt", "GetReceipt", sessionID, clientID, clientVer, browserLocale,token, digest, timestamp, variance);
		 setReceiptId(receiptID);
	 }

	public String getReceiptId()
	{
		// Falls back to an empty string when getStringValue throws InvalidValueTypeExpt.
		try
		{
			return getStringValue("receipt-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setReceiptId(String receiptId)
	{
		updateValue("receipt-id", receiptId);
	}
}

/*
 * Builds the "GetTC" shop request, which names one invoice by its id; the other request fields
 * come from AbstractShopReqApi.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestTermsConditions extends AbstractShopReqApi
{
	 public RequestTermsConditions()
	 {
		 super("com.ixdaria.afc.shop.bean.RequestTermsConditions", "GetTC");
	 }

	 public RequestTermsConditions(String sessionID, String clientID, String clientVer, String browserLocale, String token, byte[] digest, long timestamp, long variance, String invoiceID)
	 {
		 // The invoice id is stored under "invoice-id", the same value name that RequestOrder and
		 // RequestPayment use.
		 super("com.ixdaria.afc.shop.bean.RequestTermsConditions", "GetTC", sessionID, clientID, clientVer, browserLocale, token, digest, timestamp, variance);
		 setInvoiceId(invoiceID);

	 }

	 public String getInvoiceId()
	 {
		 // An InvalidValueTypeExpt from the lookup is swallowed, and an empty string is returned.
		 try
		 {
			 return getStringValue("invoice-id");
		 }
		 catch (SettingException$InvalidValueTypeExpt e)
		 {
		 }

		 return "";
	 }

	 public void setInvoiceId(String invoiceID)
	 {
		 updateValue("invoice-id", invoiceID);
	 }
}

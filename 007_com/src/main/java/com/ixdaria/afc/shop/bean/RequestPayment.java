/*
 * Builds the "SendPayment" shop request. The invoice id, payment method, currency code and VAT are
 * stored as string values, while credit cards, client contacts and billing addresses are attached
 * as typed sub keys. The constructors hand the session and signing fields to AbstractShopReqApi
 * and then write the payment values through the public setters. The list getters filter the shared
 * sub key store by class, so the three kinds never mix in a returned list.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.List;

public class RequestPayment extends AbstractShopReqApi
{
	public RequestPayment()
	{
		// Only the key name and request type are set here, and the payment values stay unset until
		// the setters run.
		super("com.ixdaria.afc.shop.bean.RequestPayment", "SendPayment");

	}

	public RequestPayment(String sessionID, String clientID, String clientVer, String browserLocale, String token, byte[] digest, long timestamp, long variance,
						  String invoiceID, String invoiceIDCookie, String paymentMethod, String currencyCode, String vat)
	{
		this(sessionID, clientID, clientVer, browserLocale, token, digest, timestamp, variance, invoiceIDCookie, paymentMethod, currencyCode, vat);
	}

	public RequestPayment(String sessionID, String clientID, String clientVer, String browserLocale, String token, byte[] digest, long timestamp, long variance,
						  String invoiceID, String paymentMethod, String currencyCode, String vat)
	{
		// The session, client and digest fields go to the superclass first, and the four payment
		// values are then written through the public setters.
		super("com.ixdaria.afc.shop.bean.RequestPayment", "SendPayment", sessionID, clientID, clientVer, browserLocale, token, digest, timestamp, variance);
		setInvoiceId(invoiceID);
		setPaymentMethod(paymentMethod);
		setCurrencyCode(currencyCode);
		setVAT(vat);
	}

	public void addCreditCard(RequestCreditCard creditCard)
	{
		addSubKey(creditCard);
	}

	public List<RequestCreditCard> getCreditCards()
	{
		return getSubKeys(RequestCreditCard.class);
	}

	/**
	 * Credit cards are the only sub key kind that this class offers to remove.
	 */
	public void removeCreditCard(RequestCreditCard creditCard)
	{
		removeSubKeys(creditCard);
	}

	/**
	 * Contacts are typed as ResponseClientContact, so a contact taken from a response bean can be
	 * attached here without conversion.
	 */
	public void addClientContact(ResponseClientContact clientContact)
	{
		addSubKey(clientContact);
	}

	public List<ResponseClientContact> getClientContacts()
	{
		return getSubKeys(ResponseClientContact.class);
	}

	public void addBillingAddress(RequestBillingAddress billingAddress)
	{
		addSubKey(billingAddress);
	}

	public List<RequestBillingAddress> getBillingAddresses()
	{
		return getSubKeys(RequestBillingAddress.class);
	}

	public String getInvoiceId()
	{
		// On InvalidValueTypeExpt, this getter and the three below return an empty string instead
		// of passing the error on.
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

	public String getPaymentMethod()
	{
		try
		{
			return getStringValue("payment-method");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setPaymentMethod(String paymentMethod)
	{
		updateValue("payment-method", paymentMethod);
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

	public String getVAT()
	{
		try
		{
			return getStringValue("vat");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setVAT(String vat)
	{
		updateValue("vat", vat);
	}

}

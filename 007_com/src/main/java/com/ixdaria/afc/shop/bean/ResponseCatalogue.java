/*
 * Holds the catalogue response for an invoice. The invoice id, total amount, local total amount,
 * VAT, total discount, coupon code and coupon note are string values, and offers and client
 * contacts are typed sub keys. The full constructor passes the session and client identity to
 * AbstractShopRespApi and then writes the seven strings through the public setters. Amounts stay
 * strings throughout, and no arithmetic or formatting is done on them here.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseCatalogue extends AbstractShopRespApi
{
	public ResponseCatalogue()
	{
		// Sets only the key name, and every value stays unset until a setter runs.
		super("com.ixdaria.afc.shop.bean.ResponseCatalogue");
	}

	public ResponseCatalogue(String sessionID, String clientID, long timestamp, long variance, String invoiceID, String totalAmount, String localTotalAmount,
							 String vat, String totalDiscount, String couponCode, String couponNote)
	{
		super("com.ixdaria.afc.shop.bean.ResponseCatalogue", sessionID, clientID, timestamp, variance);
		// The seven values are written in parameter order, and each setter calls updateValue
		// without a reset flag, unlike the setters of ResponseCbkGoInvoice.
		setInvoiceId(invoiceID);
		setTotalAmount(totalAmount);
		setLocalTotalAmount(localTotalAmount);
		setVAT(vat);
		setTotalDiscount(totalDiscount);
		setCouponCode(couponCode);
		setCouponNote(couponNote);
	}

	/**
	 * Offers and client contacts share one sub key store, and each list getter filters it by
	 * class.
	 */
	public void addResponseOffer(ResponseOffer responseOffer)
	{
		addSubKey(responseOffer);
	}

	public List<ResponseOffer> getResponseOffers()
	{
		return getSubKeys(ResponseOffer.class);
	}

	public void addResponseClientContact(ResponseClientContact responseClientContact)
	{
		addSubKey(responseClientContact);
	}

	public List<ResponseClientContact> getResponseClientContacts()
	{
		return getSubKeys(ResponseClientContact.class);
	}

	public void setInvoiceId(String invoiceID)
	{
		updateValue("invoice-id", invoiceID);
	}

	public String getInvoiceId()
	{
		// These getters call getStringValue without a default, unlike ResponseCbkGoInvoice, but an
		// InvalidValueTypeExpt still yields an empty string.
		try
		{
			return getStringValue("invoice-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setTotalAmount(String totalAmount)
	{
		updateValue("total-amount", totalAmount);
	}

	public String getTotalAmount()
	{
		try
		{
			return getStringValue("total-amount");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	/**
	 * The local total is stored apart from "total-amount", so both figures can be carried in one
	 * response.
	 */
	public void setLocalTotalAmount(String localTotalAmount)
	{
		updateValue("local-total-amount", localTotalAmount);
	}

	public String getLocalTotalAmount()
	{
		try
		{
			return getStringValue("local-total-amount");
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

	public void setTotalDiscount(String totalDiscount)
	{
		updateValue("total-discount", totalDiscount);
	}

	public String getTotalDiscount()
	{
		try
		{
			return getStringValue("total-discount");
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

	public void setCouponNote(String couponNote)
	{
		updateValue("coupon-note", couponNote);
	}

	public String getCouponNote()
	{
		try
		{
			return getStringValue("coupon-note");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}
}

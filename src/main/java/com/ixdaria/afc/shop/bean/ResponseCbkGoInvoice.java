/*
 * Holds the invoice response. The invoice id, expiry date, uuid, payment method, coupon note,
 * discounts, amounts, VAT and page content are string values, and companies, client contacts,
 * credit cards, payment instructions and offers are typed sub keys. Each value has a public setter
 * that writes with the reset flag set to true and a private twin that the constructor calls with
 * false. Every getter passes an empty-string default to getStringValue and also returns an empty
 * string on InvalidValueTypeExpt. validate checks only the key name.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseCbkGoInvoice extends AbstractShopRespApi
{
	public ResponseCbkGoInvoice()
	{
		// Sets only the key name; values written afterwards go through the public setters with the
		// reset flag true.
		super("com.ixdaria.afc.shop.bean.ResponseCbkGoInvoice");
	}

	public ResponseCbkGoInvoice(
			String sessionID, String clientID, long timestamp, long variance,
			String invoiceID, String expiryDate, String uuid, String paymentMethod, String couponNote,
			String totalDiscount, String localTotalDiscount, String totalAmount, String localTotalAmount, String vat,
			String pageContent)
	{
		super("com.ixdaria.afc.shop.bean.ResponseCbkGoInvoice", sessionID, clientID, timestamp, variance);
		// Each constructor write uses a private setter with reset false, so a freshly built
		// invoice takes a different updateValue path than later edits made through the public
		// setters.
		setInvoiceId(invoiceID, false);
		setExpiryDate(expiryDate, false);
		setUUID(uuid, false);
		setPaymentMethod(paymentMethod, false);
		setCouponNote(couponNote, false);

		setTotalAmount(totalAmount, false);
		setLocalTotalAmount(localTotalAmount, false);

		setTotalDiscount(totalDiscount, false);
		setLocalTotalDiscount(localTotalDiscount, false);
		setVAT(vat, false);
		setPageContent(pageContent, false);
	}

	/**
	 * Companies, contacts, cards, payment instructions and offers all go into one sub key store,
	 * and each getter returns only the entries of its own class.
	 */
	public void addCompany(ResponseCompany company)
	{
		addSubKey(company);
	}

	public List<ResponseCompany> getCompanies()
	{
		return getSubKeys(ResponseCompany.class);
	}

	public void addClientContact(ResponseClientContact contact)
	{
		addSubKey(contact);
	}

	public List<ResponseClientContact> getClientContacts()
	{
		return getSubKeys(ResponseClientContact.class);
	}

	/**
	 * Cards here are ResponseCreditCard objects, not the RequestCreditCard type that
	 * RequestPayment carries.
	 */
	public void addCreditCard(ResponseCreditCard creditCard)
	{
		addSubKey(creditCard);
	}

	public List<ResponseCreditCard> getCreditCards()
	{
		return getSubKeys(ResponseCreditCard.class);
	}

	public void addResponsePaymentInstruction(ResponsePaymentInstruction responsePaymentInstruction)
	{
		addSubKey(responsePaymentInstruction);
	}

	public List<ResponsePaymentInstruction> getResponsePaymentInstructions()
	{
		return getSubKeys(ResponsePaymentInstruction.class);
	}

	public String getInvoiceId()
	{
		try
		{
			// The empty-string default goes to getStringValue, and the catch returns the same
			// empty string on InvalidValueTypeExpt, so a type error reads the same as the default.
			return getStringValue("invoice-id", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setInvoiceId(String invoiceID)
	{
		// Public edits always pass true as the reset flag, and only the constructor passes false.
		setInvoiceId(invoiceID, true);
	}

	private void setInvoiceId(String invoiceID, boolean isReset)
	{
		updateValue("invoice-id", invoiceID, isReset);
	}

	public String getExpiryDate()
	{
		try
		{
			// The expiry date is stored under "expiration-date".
			return getStringValue("expiration-date", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setExpiryDate(String expiryDate)
	{
		setExpiryDate(expiryDate, true);
	}

	private void setExpiryDate(String expiryDate, boolean isReset)
	{
		updateValue("expiration-date", expiryDate, isReset);
	}

	public String getUUID()
	{
		try
		{
			return getStringValue("uuid", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setUUID(String uuid)
	{
		setUUID(uuid, true);
	}

	private void setUUID(String uuid, boolean isReset)
	{
		updateValue("uuid", uuid, isReset);
	}

	public String getPaymentMethod()
	{
		try
		{
			return getStringValue("payment-method", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setPaymentMethod(String paymentMethod)
	{
		setPaymentMethod(paymentMethod, true);
	}

	private void setPaymentMethod(String paymentMethod, boolean isReset)
	{
		updateValue("payment-method", paymentMethod, isReset);
	}

	public String getCouponNote()
	{
		try
		{
			return getStringValue("coupon-note", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setCouponNote(String couponNote)
	{
		setCouponNote(couponNote, true);
	}

	private void setCouponNote(String couponNote, boolean isReset)
	{
		updateValue("coupon-note", couponNote, isReset);
	}

	/**
	 * Discounts and amounts are kept as plain strings, and this class does no parsing or
	 * arithmetic on them.
	 */
	public String getTotalDiscount()
	{
		try
		{
			return getStringValue("total-discount", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setTotalDiscount(String totalDiscount)
	{
		setTotalDiscount(totalDiscount, true);
	}

	private void setTotalDiscount(String totalDiscount, boolean isReset)
	{
		updateValue("total-discount", totalDiscount, isReset);
	}

	public String getLocalTotalDiscount()
	{
		try
		{
			return getStringValue("local-total-discount", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setLocalTotalDiscount(String totalDiscount)
	{
		setLocalTotalDiscount(totalDiscount, true);
	}

	private void setLocalTotalDiscount(String totalDiscount, boolean isReset)
	{
		updateValue("local-total-discount", totalDiscount, isReset);
	}

	public String getTotalAmount()
	{
		try
		{
			return getStringValue("total-amount", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}


	public void setTotalAmount(String totalAmount)
	{
		setTotalAmount(totalAmount, true);
	}

	private void setTotalAmount(String totalAmount, boolean isReset)
	{
		updateValue("total-amount", totalAmount, isReset);
	}

	public String getLocalTotalAmount()
	{
		try
		{
			return getStringValue("local-total-amount", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setLocalTotalAmount(String localTotalAmount)
	{
		setLocalTotalAmount(localTotalAmount, true);
	}

	private void setLocalTotalAmount(String localTotalAmount, boolean isReset)
	{
		updateValue("local-total-amount", localTotalAmount, isReset);
	}

	public String getVAT()
	{
		try
		{
			return getStringValue("vat", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setVAT(String vat)
	{
		setVAT(vat, true);
	}

	private void setVAT(String vat, boolean isReset)
	{
		updateValue("vat", vat, isReset);
	}

	public String getPageContent()
	{
		try
		{
			// Page content is stored under the value name "text".
			return getStringValue("text", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setPageContent(String pageContent)
	{
		setPageContent(pageContent, true);
	}

	private void setPageContent(String pageContent, boolean isReset)
	{
		updateValue("text", pageContent, isReset);
	}

	/**
	 * Offers share the sub key store with the other kinds, and getOffers filters it by
	 * ResponseOffer.
	 */
	public void addOffer(ResponseOffer responseOffer)
	{
		addSubKey(responseOffer);
	}

	public List<ResponseOffer> getOffers()
	{
		return getSubKeys(ResponseOffer.class);
	}

	public void validate() throws SettingException
	{
		// Throws SettingException when the key name differs from this class's full name; no value
		// or sub key is checked.
		if (!this.getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCbkGoInvoice"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCbkGoInvoice");
		}
	}

}

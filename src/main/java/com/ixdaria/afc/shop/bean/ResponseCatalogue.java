/*
 * Response bean holding invoice totals, VAT, discount and coupon data as strings, plus any number
 * of child offer and client-contact keys. The scalar fields live in plain Java fields and are
 * mirrored into the stored values only by preWrite, and back into the fields only by postRead. So
 * a getter shows stored data only after postRead, and stored data shows a setter's change only
 * after preWrite. Children are never copied into fields: addSubKey attaches them and each get call
 * looks them up by class key name.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseCatalogue extends AbstractShopRespApi
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCatalogue.invoiceId<br>
	 * invoice id
	 */
	private String invoiceId;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCatalogue.totalAmount<br>
	 * invoice amount in the converted catalogue currency
	 */
	private String totalAmount;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCatalogue.localTotalAmount<br>
	 * invoice amount in the converted local currency
	 */
	private String localTotalAmount;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCatalogue.vat<br>
	 * invoice vat in the converted local currency
	 */
	private String vat;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCatalogue.totalDiscount<br>
	 * invoice total discount
	 */
	private String totalDiscount;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCatalogue.couponCode<br>
	 * the coupon code
	 */
	private String couponCode;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCatalogue.couponNote<br>
	 * the coupon note
	 */
	private String couponNote;
	
	/**
	 * Leaves every field null. This is the form used when postRead fills the object rather than
	 * the constructor.
	 */
	public ResponseCatalogue()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCatalogue");
	}

	/**
	 * constructor
	 * 
	 * @param p_status
	 * @param p_msg
	 * @param p_fraudProofRandom
	 * @param p_fraudProofTimestamp
	 * @param p_invoiceId
	 * @param p_totalAmount
	 * @param p_localTotalAmount
	 * @param p_vat
	 * @param p_totalDiscount
	 * @param p_couponCode
	 * @param p_couponNote
	 */
	public ResponseCatalogue(String p_status, String p_msg, long p_fraudProofRandom, long p_fraudProofTimestamp,
	String p_invoiceId, String p_totalAmount, String p_localTotalAmount, String p_vat, String p_totalDiscount,
	String p_couponCode, String p_couponNote)
	{
		// Status, message and fraud-proof values go to AbstractShopRespApi. The remaining
		// arguments pass through the setters, so a null argument simply stays null.
		super("com.ixdaria.afc.shop.bean.ResponseCatalogue",	p_status, p_msg, p_fraudProofRandom, p_fraudProofTimestamp);

		this.setInvoiceId(p_invoiceId);
		this.setTotalAmount(p_totalAmount);
		this.setLocalTotalAmount(p_localTotalAmount);
		this.setVAT(p_vat);
		this.setTotalDiscount(p_totalDiscount);
		this.setCouponCode(p_couponCode);
		this.setCouponNote(p_couponNote);
	}

	/**
	 * Attaches the offer as a child key. No duplicate check happens here; adding the same offer
	 * twice goes straight to addSubKey.
	 */
	public void addResponseOffer(ResponseOffer p_msgResponseOffer)
	{
		addSubKey(p_msgResponseOffer);
	}

	/**
	 * Looks children up by the ResponseOffer key name. When none exist, ElementNotFoundExpt is
	 * turned into a new empty ArrayList, so callers get an empty collection rather than an
	 * exception. The collection is raw, so items need a cast to ResponseOffer.
	 */
	public Collection getResponseOffers()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.shop.bean.ResponseOffer");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt el)
		{
			return new ArrayList();
		}
	}

	public void addResponseClientContact(ResponseClientContact p_msgResponseClientContact)
	{
		addSubKey(p_msgResponseClientContact);
	}

	/**
	 * Same lookup-or-empty rule as getResponseOffers, keyed on the ResponseClientContact name. It
	 * returns a fresh empty list on each miss.
	 */
	public Collection getResponseClientContacts()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.shop.bean.ResponseClientContact");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt el)
		{
			return new ArrayList();
		}
	}

	public void setInvoiceId(String p_invoiceId)
	{
		this.invoiceId = p_invoiceId;
	}

	public String getInvoiceId()
	{
		return this.invoiceId;
	}

	public void setTotalAmount(String p_totalAmount)
	{
		this.totalAmount = p_totalAmount;
	}

	public String getTotalAmount()
	{
		return this.totalAmount;
	}

	public void setLocalTotalAmount(String p_localTotalAmount)
	{
		this.localTotalAmount = p_localTotalAmount;
	}

	public String getLocalTotalAmount()
	{
		return this.localTotalAmount;
	}

	public void setVAT(String p_vat)
	{
		this.vat = p_vat;
	}

	public String getVAT()
	{
		return this.vat;
	}

	public void setTotalDiscount(String p_totalDiscount)
	{
		this.totalDiscount = p_totalDiscount;
	}

	public String getTotalDiscount()
	{
		return this.totalDiscount;
	}

	public String getCouponCode()
	{
		return this.couponCode;
	}

	public void setCouponCode(String p_couponCode)
	{
		this.couponCode = p_couponCode;
	}

	public void setCouponNote(String p_couponNote)
	{
		this.couponNote = p_couponNote;
	}

	public String getCouponNote()
	{
		return this.couponNote;
	}

	protected void preWrite()
	{
		// Base-class values are written first. The seven fields are then stored under hyphenated
		// names that postRead must read unchanged, or the round trip loses the value.
		super.preWrite();

		updateValue("invoice-id", this.invoiceId);
		updateValue("total-amount", this.totalAmount);
		updateValue("local-total-amount", this.localTotalAmount);
		updateValue("vat", this.vat);
		updateValue("total-discount", this.totalDiscount);
		updateValue("coupon-code", this.couponCode);
		updateValue("coupon-note", this.couponNote);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		// The superclass read runs first, then each field is read under the same name preWrite
		// wrote it with.
		super.postRead();

		this.invoiceId = getStringValue("invoice-id");
		this.totalAmount = getStringValue("total-amount");
		this.localTotalAmount = getStringValue("local-total-amount");
		this.vat = getStringValue("vat");
		this.totalDiscount = getStringValue("total-discount");
		this.couponCode = getStringValue("coupon-code");
		this.couponNote = getStringValue("coupon-note");
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCatalogue"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCatalogue");
		}
	}
}

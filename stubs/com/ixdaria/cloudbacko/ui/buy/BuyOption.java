/*
 * Stand-in for the in-app buy wizard's order (not rebuilt; in no file).
 *
 * What the user chose in the in-app buy wizard, step by step: the shop's invoice, the offers
 * selected, the coupon line, the total amount text, the contact and VAT number (module step), the
 * payment method and whether it is a card payment with its card and billing address (payment and
 * contact steps). It only holds these choices; it checks, prices and pays nothing. The members
 * carry the names the wizard panels call them by. In this build the shop refuses every request
 * (BuyManager), so no order reaches payment.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.RequestCreditCard;
import com.ixdaria.afc.shop.bean.ResponseClientContact;
import com.ixdaria.afc.shop.bean.ResponseOffer;

import java.util.ArrayList;
import java.util.Collection;

public class BuyOption
{
	/** The payment method status of an order that needs no payment (the wizard sets it). */
	private static final String DISABLED_STATUS = "DIS";

	private final String invoiceId;
	private final ArrayList<ResponseOffer> offers;
	private final CouponNote couponNote;
	private final String totalAmount;
	private ResponseClientContact clientContact;
	private String vatNumber;
	private String status;
	private String description;
	private boolean skipped;
	private RequestCreditCard creditCard;
	private BuyOption$BillingAddress billingAddress;

	public BuyOption(String invoiceId, ArrayList<ResponseOffer> offers, CouponNote couponNote, String totalAmount,
		ResponseClientContact clientContact, String vatNumber)
	{
		this.invoiceId = invoiceId;
		this.offers = offers;
		this.couponNote = couponNote;
		this.totalAmount = totalAmount;
		this.clientContact = clientContact;
		this.vatNumber = vatNumber;
	}

	/** The offers of a receipt or invoice as a list (the ResponseOffer entries; null when there are none). */
	public static ArrayList<ResponseOffer> toOfferList(Collection<?> offers)
	{
		if (offers == null)
			return null;
		ArrayList<ResponseOffer> list = new ArrayList<>();
		for (Object o : offers)
		{
			if (o instanceof ResponseOffer)
				list.add((ResponseOffer) o);
		}
		return list;
	}

	/** The shop's invoice id of the order (payment, receipt and invoice requests name it). */
	public String getName()
	{
		return invoiceId;
	}

	public ArrayList<ResponseOffer> getOffers()
	{
		return offers;
	}

	/** The coupon line of the order (null without a coupon). */
	public CouponNote getOwner()
	{
		return couponNote;
	}

	/** The total amount text of the order. */
	public String getCurrency()
	{
		return totalAmount;
	}

	public ResponseClientContact getClientContact()
	{
		return clientContact;
	}

	public void setClientContact(ResponseClientContact clientContact)
	{
		this.clientContact = clientContact;
	}

	/** The VAT number. */
	public String getCode()
	{
		return vatNumber;
	}

	public void setCode(String vatNumber)
	{
		this.vatNumber = vatNumber;
	}

	/** The payment method status the payment request names ("DIS" when no payment is needed). */
	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/** Whether the order needs no payment (status "DIS"). */
	public boolean isDisabled()
	{
		return DISABLED_STATUS.equals(status);
	}

	/** The payment method text the review page shows. */
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/** Whether the payment is a card payment (card and billing address are gathered then). */
	public boolean isSkipped()
	{
		return skipped;
	}

	public void setSkipped(boolean skipped)
	{
		this.skipped = skipped;
	}

	public RequestCreditCard getCreditCard()
	{
		return creditCard;
	}

	public void setCreditCard(RequestCreditCard creditCard)
	{
		this.creditCard = creditCard;
	}

	public BuyOption$BillingAddress getBillingAddress()
	{
		return billingAddress;
	}

	public void setBillingAddress(BuyOption$BillingAddress billingAddress)
	{
		this.billingAddress = billingAddress;
	}

	/** The billing address as one line (empty without one). */
	public String getBillingAddressText()
	{
		return billingAddress == null ? "" : billingAddress.getDisplayString();
	}
}

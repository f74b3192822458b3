/*
 * Models the receipt response of the shop. It extends the common status fields of
 * AbstractShopRespApi with receipt id, paid date, uuid, payment method, coupon note, plain and
 * local totals and discounts, and VAT, all stored as strings. Companies, client contacts, credit
 * cards, offers and receipt details are attached as sub-keys of one parent. Each getter passes its
 * class to getSubKeys to select its own kind, and each scalar getter falls back to "" when the
 * stored value is not a string.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseReceipt extends AbstractShopRespApi
{
    public ResponseReceipt()
    {
        super(ResponseReceipt.class.getName());
    }

    /**
     * Every parameter except the four common ones goes to its setter; sub-keys such as companies,
     * offers and details are not parameters and must be added afterwards with the add methods.
     */
    public ResponseReceipt(String statusCode,
                           String message,
                           long serverTimeStamp,
                           long resultSetSequence,
                           String receiptId,
                           String paidDate,
                           String uuid,
                           String paymentMethod,
                           String couponNote,
                           String totalDiscount,
                           String localTotalDiscount,
                           String totalAmount,
                           String localTotalAmount,
                           String vat)
    {
        super(ResponseReceipt.class.getName(), statusCode, message, serverTimeStamp, resultSetSequence);

        setReceiptId(receiptId);
        setPaidDate(paidDate);
        setUUID(uuid);
        setPaymentMethod(paymentMethod);
        setCouponNote(couponNote);
        setTotalAmount(totalAmount);
        setLocalTotalAmount(localTotalAmount);
        setTotalDiscount(totalDiscount);
        setLocalTotalDiscount(localTotalDiscount);
        setVAT(vat);
    }

    /**
     * Several sub-key classes share this parent; the class passed to getSubKeys in getCompanies is
     * what separates companies from contacts, cards, offers and details.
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
     * Card data is attached as a ResponseCreditCard sub-key, never as a named value on the receipt
     * itself.
     */
    public void addCreditCard(ResponseCreditCard creditCard)
    {
        addSubKey(creditCard);
    }

    public List<ResponseCreditCard> getCreditCards()
    {
        return getSubKeys(ResponseCreditCard.class);
    }

    /**
     * Uses the same ResponseOffer type as the order response, so the two responses share the offer
     * layout.
     */
    public void addOffer(ResponseOffer offer)
    {
        addSubKey(offer);
    }

    public List<ResponseOffer> getOffers()
    {
        return getSubKeys(ResponseOffer.class);
    }

    public void setReceiptId(String receiptId)
    {
        updateValue("receipt-id", receiptId);
    }

    public String getReceiptId()
    {
        try {
            return getStringValue("receipt-id");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setPaidDate(String paidDate)
    {
        updateValue("paid-date", paidDate);
    }

    public String getPaidDate()
    {
        try {
            return getStringValue("paid-date");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    /**
     * The uuid is a plain string, and no format check is done here.
     */
    public void setUUID(String uuid)
    {
        updateValue("uuid", uuid);
    }

    public String getUUID()
    {
        try {
            return getStringValue("uuid");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setPaymentMethod(String paymentMethod)
    {
        updateValue("payment-method", paymentMethod);
    }

    /**
     * The payment method is free text here, unlike the typed ResponsePaymentMethodItem.
     */
    public String getPaymentMethod()
    {
        try {
            return getStringValue("payment-method");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setCouponNote(String couponNote)
    {
        updateValue("coupon-note", couponNote);
    }

    public String getCouponNote()
    {
        try {
            return getStringValue("coupon-note");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setTotalDiscount(String totalDiscount)
    {
        updateValue("total-discount", totalDiscount);
    }

    public String getTotalDiscount()
    {
        try {
            return getStringValue("total-discount");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setLocalTotalDiscount(String localTotalDiscount)
    {
        updateValue("local-total-discount", localTotalDiscount);
    }

    public String getLocalTotalDiscount()
    {
        try {
            return getStringValue("local-total-discount");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setTotalAmount(String totalAmount)
    {
        updateValue("total-amount", totalAmount);
    }

    public String getTotalAmount()
    {
        try {
            return getStringValue("total-amount");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setLocalTotalAmount(String localTotalAmount)
    {
        updateValue("local-total-amount", localTotalAmount);
    }

    public String getLocalTotalAmount()
    {
        try {
            return getStringValue("local-total-amount");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    /**
     * VAT is stored as text under vat and is not calculated from the totals; the caller must
     * supply it.
     */
    public void setVAT(String vat)
    {
        updateValue("vat", vat);
    }

    public String getVAT()
    {
        try {
            return getStringValue("vat");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    /**
     * Details can be added any number of times, and getDetails returns every one found by the
     * ResponseReceiptDetail class.
     */
    public void addDetail(ResponseReceiptDetail detail)
    {
        addSubKey(detail);
    }

    public List<ResponseReceiptDetail> getDetails()
    {
        return getSubKeys(ResponseReceiptDetail.class);
    }
}

/*
 * Models the order response of the shop. On top of the status, message, server time stamp and
 * result-set sequence handled by AbstractShopRespApi, it carries invoice, coupon, discount, amount
 * and payment-note strings plus a skip-payment flag. Ordered offers are attached as ResponseOffer
 * sub-keys and read back as a typed list. Each setter writes one named value, and its getter reads
 * the same name, falling back to "" or false when the stored type does not match.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseOrder extends AbstractShopRespApi
{
    public ResponseOrder()
    {
        // Only the class name goes up here; the common status fields are left to the parent's own
        // defaults.
        super(ResponseOrder.class.getName());
    }

    /**
     * Hands the four common response fields to the parent constructor first, then writes the
     * order-specific values through the public setters.
     */
    public ResponseOrder(String statusCode,
                         String message,
                         long serverTimeStamp,
                         long resultSetSequence,
                         String invoiceId,
                         String couponNote,
                         String totalDiscount,
                         String localTotalDiscount,
                         String totalAmount,
                         String localTotalAmount,
                         String paymentNote,
                         boolean isSkipPayment)
    {
        super(ResponseOrder.class.getName(), statusCode, message, serverTimeStamp, resultSetSequence);

        setInvoiceId(invoiceId);
        setCouponNote(couponNote);
        setTotalDiscount(totalDiscount);
        setLocalTotalDiscount(localTotalDiscount);
        setTotalAmount(totalAmount);
        setLocalTotalAmount(localTotalAmount);
        setPaymentNote(paymentNote);
        setSkipPayment(isSkipPayment);
    }

    /**
     * Offers are kept as sub-keys rather than named values, so call this once per offer; there is
     * no setter that replaces the whole list.
     */
    public void addResponseOffer(ResponseOffer offer)
    {
        addSubKey(offer);
    }

    /**
     * The ResponseOffer class argument picks which sub-keys come back, typed as offers.
     */
    public List<ResponseOffer> getResponseOffers()
    {
        return getSubKeys(ResponseOffer.class);
    }

    public void setInvoiceId(String invoiceId)
    {
        updateValue("invoice-id", invoiceId);
    }

    /**
     * A value of the wrong type comes back as "", the same as an empty invoice id.
     */
    public String getInvoiceId()
    {
        try {
            return getStringValue("invoice-id");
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

    /**
     * Discounts and amounts are strings with a plain and a local variant under separate names;
     * nothing here keeps the pair in step, so callers must set both.
     */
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

    public void setPaymentNote(String paymentNote)
    {
        updateValue("payment-note", paymentNote);
    }

    public String getPaymentNote()
    {
        try {
            return getStringValue("payment-note");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setSkipPayment(boolean isSkipPayment)
    {
        updateValue("skip-payment", isSkipPayment);
    }

    /**
     * false is also the fallback on a type mismatch, so an unreadable flag reads as not skipping
     * payment.
     */
    public boolean isSkipPayment()
    {
        try {
            return getBooleanValue("skip-payment");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return false;
    }
}

/*
 * An order response built on the shop response base. It passes the fraud-proof random number and
 * timestamp and the login trial counts up to the parent, and it keeps an invoice id, a coupon
 * note, discount and amount strings, a payment note, a skip-payment flag and ResponseOffer
 * children. preWrite and postRead each run the parent's step before handling these fields, so the
 * base values are written and read first. The offer getter turns a missing child into an empty
 * list.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseOrder extends AbstractShopRespApi
{
    private String invoiceId;
    private String couponNote;
    private String totalDiscount;
    private String localTotalDiscount;
    private String totalAmount;
    private String localTotalAmount;
    private String paymentNote;
    /**
     * The only boolean field, written and read back under "skip-payment" with getBooleanValue. It
     * stays false until it is set.
     */
    private boolean skipPayment;

    public ResponseOrder()
    {
        super("com.ixdaria.afc.shop.bean.ResponseOrder");
    }

    /**
     * Forwards the first four arguments to the parent unchanged, then sets the order fields one by
     * one. The argument spelled fraudproog_timestamp is the timestamp passed on as the second
     * value.
     */
    public ResponseOrder(String fraudproof_random_number, String fraudproog_timestamp, long login_trial_total, long login_trial_remain, String invoice_id, String coupon_note, String total_discount, String local_total_discount, String total_amount, String local_total_amount, String payment_note, boolean skip_payment)
    {
        super("com.ixdaria.afc.shop.bean.ResponseOrder", fraudproof_random_number, fraudproog_timestamp, login_trial_total, login_trial_remain);
        setInvoiceId(invoice_id);
        setCouponNote(coupon_note);
        setTotalDiscount(total_discount);
        setLocalTotalDiscount(local_total_discount);
        setTotalAmount(total_amount);
        setLocalTotalAmount(local_total_amount);
        setPaymentNote(payment_note);
        setSkipPayment(skip_payment);
    }

    public void addResponseOffer(ResponseOffer offer)
    {
        this.addSubKey(offer);
    }

    /**
     * Looks up children named "com.ixdaria.afc.shop.bean.ResponseOffer", the key name
     * ResponseOffer sets in its constructor, so offers added by addResponseOffer are returned.
     * With none present, the ElementNotFoundExpt becomes a new empty list.
     */
    public Collection getResponseOffers()
    {
        try
        {
            return this.getSubKeys("com.ixdaria.afc.shop.bean.ResponseOffer");
        }
        catch(ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void setInvoiceId(String invoiceId)
    {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceId()
    {
        return invoiceId;
    }

    public void setCouponNote(String couponNote)
    {
        this.couponNote = couponNote;
    }

    public String getCouponNote()
    {
        return couponNote;
    }

    public void setTotalDiscount(String totalDiscount)
    {
        this.totalDiscount = totalDiscount;
    }

    public String getTotalDiscount()
    {
        return totalDiscount;
    }

    public void setLocalTotalDiscount(String localTotalDiscount)
    {
        this.localTotalDiscount = localTotalDiscount;
    }

    public String getLocalTotalDiscount()
    {
        return localTotalDiscount;
    }

    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setLocalTotalAmount(String localTotalAmount)
    {
        this.localTotalAmount = localTotalAmount;
    }

    public String getLocalTotalAmount()
    {
        return localTotalAmount;
    }

    public void setPaymentNote(String paymentNote)
    {
        this.paymentNote = paymentNote;
    }

    public String getPaymentNote()
    {
        return paymentNote;
    }

    public boolean isSkipPayment()
    {
        return skipPayment;
    }

    public void setSkipPayment(boolean skipPayment)
    {
        this.skipPayment = skipPayment;
    }

    /**
     * Calls the parent first and does not clear values itself, then writes eight values. A null
     * string field goes to updateValue unchanged.
     */
    protected void preWrite()
    {
        super.preWrite();

        this.updateValue("invoice-id", invoiceId);
        this.updateValue("coupon-note", couponNote);
        this.updateValue("total-discount", totalDiscount);
        this.updateValue("local-total-discount", localTotalDiscount);
        this.updateValue("total-amount", totalAmount);
        this.updateValue("local-total-amount", localTotalAmount);
        this.updateValue("payment-note", paymentNote);
        this.updateValue("skip-payment", skipPayment);
    }

    /**
     * Reads the parent's values before the order fields, and the value names match preWrite one
     * for one, eight in all. An InvalidValueTypeExpt, for instance from getBooleanValue on
     * "skip-payment", leaves the seven earlier fields already updated.
     */
    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();

        invoiceId= getStringValue("invoice-id");
        couponNote= getStringValue("coupon-note");
        totalDiscount= getStringValue("total-discount");
        localTotalDiscount= getStringValue("local-total-discount");
        totalAmount= getStringValue("total-amount");
        localTotalAmount= getStringValue("local-total-amount");
        paymentNote= getStringValue("payment-note");
        skipPayment= getBooleanValue("skip-payment");
    }

    /**
     * Checks the key name only. Amounts and the flag are not checked.
     */
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseOrder")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseOrder");
    }
}

/*
 * Carries an invoice response: ten string fields (invoice id, expiry, uuid, payment method, coupon
 * note, discounts, amounts and VAT) plus child keys for companies, client contacts, credit cards,
 * payment instructions and offers, which are attached with addSubKey. The fields and the stored
 * values are separate copies. A setter changes only the field, preWrite copies the fields into
 * named values, and postRead copies them back. Each child getter returns a new empty list instead
 * of throwing when no child of that kind exists. Amounts, discounts and VAT stay strings and are
 * never parsed here.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseInvoice extends AbstractShopRespApi
{
    private String invoiceId;
    private String expiryDate;
    private String uuid;
    private String paymentMethod;
    private String couponNote;
    private String totalDiscount;
    private String localTotalDiscount;
    private String totalAmount;
    private String localTotalAmount;
    private String vat;

    public ResponseInvoice()
    {
        super("com.ixdaria.afc.shop.bean.ResponseInvoice");
    }

    /**
     * Passes the fraud-proof random number, timestamp and login trial counts to the parent
     * unchanged, then fills every invoice field through its setter. The expiration_date argument
     * lands in expiryDate, which preWrite stores under "expiration-date". The order of the setters
     * has no effect because each one touches only its own field.
     */
    public ResponseInvoice(String fraudproof_random_number, String fraudproof_timestamp, long login_trial_total, long login_trial_remain, String invoice_id, String expiration_date, String uuid, String payment_method, String coupon_note, String total_discount, String local_total_discount, String total_amount, String local_total_amount, String vat)
    {
        super("com.ixdaria.afc.shop.bean.ResponseInvoice", fraudproof_random_number, fraudproof_timestamp, login_trial_total, login_trial_remain);
        setInvoiceId(invoice_id);
        setExpiryDate(expiration_date);
        setUUID(uuid);
        setPaymentMethod(payment_method);
        setCouponNote(coupon_note);
        setTotalAmount(total_amount);
        setLocalTotalAmount(local_total_amount);
        setTotalDiscount(total_discount);
        setLocalTotalDiscount(local_total_discount);
        setVAT(vat);
    }

    public void addCompany(ResponseCompany company)
    {
        this.addSubKey(company);
    }

    /**
     * Looks up child keys by the name "com.ixdaria.afc.shop.bean.ResponseCompany". If none is
     * found, the ElementNotFoundExpt is swallowed and a fresh empty ArrayList comes back, so
     * callers can iterate without a null or exception check. Adding to that returned list does not
     * attach anything to the invoice.
     */
    public Collection getCompanies()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseCompany");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addClientContact(ResponseClientContact client_contact)
    {
        this.addSubKey(client_contact);
    }

    /**
     * Works like getCompanies, filtering children by the ResponseClientContact name and turning a
     * missing child into a new empty list.
     */
    public Collection getClientContacts()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseClientContact");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addCreditCard(ResponseCreditCard credit_card)
    {
        this.addSubKey(credit_card);
    }

    /**
     * Same pattern for credit card children: the lookup name decides which sub keys come back, and
     * an absent kind gives an empty list, not an exception.
     */
    public Collection getCreditCards()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseCreditCard");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addResponsePaymentInstruction(ResponsePaymentInstruction instruction)
    {
        this.addSubKey(instruction);
    }

    /**
     * The lookup name equals the key name that ResponsePaymentInstruction passes to its parent
     * constructor, so instructions added through addResponsePaymentInstruction are returned here.
     */
    public Collection getResponsePaymentInstructions()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponsePaymentInstruction");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void setInvoiceId(String invoice_id)
    {
        invoiceId = invoice_id;
    }

    public String getInvoiceId()
    {
        return invoiceId;
    }

    public void setExpiryDate(String expiry_date)
    {
        expiryDate = expiry_date;
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public void setUUID(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUUID()
    {
        return uuid;
    }

    public void setPaymentMethod(String payment_method)
    {
        paymentMethod = payment_method;
    }

    public String getPaymentMethod()
    {
        return paymentMethod;
    }

    public String getCouponNote()
    {
        return couponNote;
    }

    public void setCouponNote(String coupon_note)
    {
        couponNote = coupon_note;
    }

    public void setTotalDiscount(String total_discount)
    {
        totalDiscount = total_discount;
    }

    public String getTotalDiscount()
    {
        return totalDiscount;
    }

    public void setLocalTotalDiscount(String local_total_discount)
    {
        localTotalDiscount = local_total_discount;
    }

    public String getLocalTotalDiscount()
    {
        return localTotalDiscount;
    }

    public void setTotalAmount(String total_amount)
    {
        totalAmount = total_amount;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setLocalTotalAmount(String local_total_amount)
    {
        localTotalAmount = local_total_amount;
    }

    public String getLocalTotalAmount()
    {
        return localTotalAmount;
    }

    public void setVAT(String vat)
    {
        this.vat = vat;
    }

    public String getVAT()
    {
        return vat;
    }

    public void addOffer(ResponseOffer offer)
    {
        this.addSubKey(offer);
    }

    /**
     * Offers are matched by the key name ResponseOffer sets in its constructor. An invoice with no
     * offers yields a new empty list.
     */
    public Collection getOffers()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseOffer");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    /**
     * Runs the parent's preWrite first, then writes each of the ten fields under its hyphenated
     * value name. Unlike the Key-based beans in this package, it does not call removeAllValues
     * itself. A null field is handed to updateValue as it is.
     */
    protected void preWrite()
    {
        super.preWrite();

        updateValue("invoice-id", invoiceId);
        updateValue("expiration-date", expiryDate);
        updateValue("uuid", uuid);
        updateValue("payment-method", paymentMethod);
        updateValue("coupon-note", couponNote);
        updateValue("total-discount", totalDiscount);
        updateValue("local-total-discount", localTotalDiscount);
        updateValue("total-amount", totalAmount);
        updateValue("local-total-amount", localTotalAmount);
        updateValue("vat", vat);
    }

    /**
     * Mirrors preWrite: the parent's values are read first, then each field is loaded from the
     * same name it was written under. Renaming one side without the other loses that field on a
     * round trip. If a read throws InvalidValueTypeExpt, the fields assigned before it already
     * hold their new values.
     */
    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();

        invoiceId = getStringValue("invoice-id");
        expiryDate = getStringValue("expiration-date");
        uuid= getStringValue("uuid");
        paymentMethod= getStringValue("payment-method");
        couponNote= getStringValue("coupon-note");
        totalAmount= getStringValue("total-amount");
        localTotalAmount= getStringValue("local-total-amount");
        totalDiscount= getStringValue("total-discount");
        localTotalDiscount= getStringValue("local-total-discount");
        vat= getStringValue("vat");
    }

    /**
     * Checks only the key name, not any field. A bean made through either constructor carries this
     * exact name and passes, while a key under any other name fails with SettingException.
     */
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseInvoice")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseInvoice");
    }
}

/*
 * Holds a shop receipt response as ten string fields (ids, payment details, totals, discounts and
 * VAT) plus child keys of five kinds. Callers add children with the add methods and read them back
 * with the getters, which look each kind up by its class-name string. The fields live only in this
 * object until preWrite copies each one into a named value, and postRead copies the same names
 * back after a read. A new field therefore needs a setter, an entry in preWrite and an entry in
 * postRead, all using the same name string.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseReceipt extends AbstractShopRespApi
{
    private String receiptId;

    private String paidDate;

    private String uuid;

    private String paymentMethod;

    private String couponNote;

    private String totalDiscount;

    private String localTotalDiscount;

    /**
     * Amounts and discounts are kept as plain strings and are never parsed or added up here, so
     * their format is whatever the caller sets.
     */
    private String totalAmount;

    private String localTotalAmount;

    private String vat;

    public ResponseReceipt()
    {
        super("com.ixdaria.afc.shop.bean.ResponseReceipt");
    }

    /**
     * Passes status, message and both fraudproof numbers to the base class, then stores each
     * receipt field through its setter. The setters only assign, so the order of these calls does
     * not matter.
     */
    public ResponseReceipt(String status,
                           String message,
                           long fraudproofTimestamp,
                           long fraudproofRandomNumber,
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
        super("com.ixdaria.afc.shop.bean.ResponseReceipt",
              status,
              message,
              fraudproofTimestamp,
              fraudproofRandomNumber);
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

    public void addCompany(ResponseCompany company)
    {
        // The child is stored on the base key; getCompanies finds it again by the class-name
        // string it passes to getSubKeys.
        addSubKey(company);
    }

    /**
     * When no company child exists, getSubKeys throws ElementNotFoundExpt. That case becomes a new
     * empty ArrayList, so callers can iterate without catching anything.
     */
    public Collection getCompanies()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseCompany");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addClientContact(ResponseClientContact clientContact)
    {
        addSubKey(clientContact);
    }

    /**
     * Same empty-list fallback as getCompanies, keyed on the ResponseClientContact name.
     */
    public Collection getClientContacts()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseClientContact");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addCreditCard(ResponseCreditCard creditCard)
    {
        addSubKey(creditCard);
    }

    /**
     * Same empty-list fallback as getCompanies, keyed on the ResponseCreditCard name.
     */
    public Collection getCreditCards()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseCreditCard");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addOffer(ResponseOffer offer)
    {
        addSubKey(offer);
    }

    /**
     * Same empty-list fallback as getCompanies, keyed on the ResponseOffer name.
     */
    public Collection getOffers()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseOffer");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void setReceiptId(String receiptId)
    {
        this.receiptId = receiptId;
    }

    public String getReceiptId()
    {
        return receiptId;
    }

    public void setPaidDate(String paidDate)
    {
        this.paidDate = paidDate;
    }

    public String getPaidDate()
    {
        return paidDate;
    }

    public void setUUID(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUUID()
    {
        return uuid;
    }

    public void setPaymentMethod(String paymentMethod)
    {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethod()
    {
        return paymentMethod;
    }

    public String getCouponNote()
    {
        return couponNote;
    }

    public void setCouponNote(String couponNote)
    {
        this.couponNote = couponNote;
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

    public void setVAT(String vat)
    {
        this.vat = vat;
    }

    public String getVAT()
    {
        return vat;
    }

    public void addDetail(ResponseReceiptDetail detail)
    {
        addSubKey(detail);
    }

    /**
     * Same empty-list fallback as getCompanies, keyed on the ResponseReceiptDetail name. Each
     * detail holds its own list of items.
     */
    public Collection getDetails()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseReceiptDetail");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    /**
     * Runs the inherited write step before storing the receipt's values. Each field goes under a
     * hyphenated name that postRead must repeat exactly, or the value written here is never read
     * back.
     */
    protected void preWrite()
    {
        super.preWrite();

        updateValue("receipt-id", receiptId);
        updateValue("paid-date", paidDate);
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
     * Reverses preWrite after the inherited read step. If getStringValue throws partway, the
     * fields read before it keep their new values and the later ones keep their old values.
     */
    protected void postRead()
    throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();

        receiptId = getStringValue("receipt-id");
        paidDate = getStringValue("paid-date");
        uuid = getStringValue("uuid");
        paymentMethod  = getStringValue("payment-method");
        couponNote = getStringValue("coupon-note");
        totalAmount = getStringValue("total-amount");
        localTotalAmount = getStringValue("local-total-amount");
        totalDiscount  = getStringValue("total-discount");
        localTotalDiscount = getStringValue("local-total-discount");
        vat  = getStringValue("vat");
    }

    public void validate()
    throws SettingException
    {
        // Passes only when the key name equals the name both constructors hand to the base class;
        // any other name raises SettingException.
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseReceipt"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseReceipt");
        }
    }
}

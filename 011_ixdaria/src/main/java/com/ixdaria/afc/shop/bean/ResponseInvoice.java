/*
 * Carries the invoice reply of the shop API on top of the shared response fields in
 * AbstractShopRespApi. Ten text values are stored under fixed names: invoice ID, expiry date,
 * UUID, payment method, coupon note, discounts, totals, their local forms and VAT. Companies,
 * client contacts, credit cards, payment instructions and offers are kept as sub-keys of their own
 * classes. The full constructor hands the shared fields to the base first and then writes each
 * value through its setter. Each getter catches a wrong-typed value and returns "", so an
 * unreadable field and an empty one look the same to callers.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseInvoice extends AbstractShopRespApi
{
    public ResponseInvoice()
    {
        super("com.ixdaria.afc.shop.bean.ResponseInvoice");
    }

    /**
     * Money values arrive as strings, so no rounding or format check happens here. Totals are
     * written before discounts, but each setter writes its own name, so the order has no effect.
     */
    public ResponseInvoice(String returnCode, String message, long timeElapsed, long transactionID, String invoiceID, String expirationDate, String uuid, String paymentMethod, String couponNote, String totalDiscount, String localTotalDiscount, String totalAmount, String localTotalAmount, String vat)
    {
        super("com.ixdaria.afc.shop.bean.ResponseInvoice", returnCode, message, timeElapsed, transactionID);
        setInvoiceId(invoiceID);
        setExpiryDate(expirationDate);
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
     * Each add/get pair below stores children with addSubKey and reads them back by class, so the
     * five child lists stay separate even though all go through the same call.
     */
    public void addCompany(ResponseCompany company)
    {
        addSubKey(company);
    }

    @SuppressWarnings("rawtypes")
    public List getCompanies()
    {
        return getSubKeys(ResponseCompany.class);
    }

    public void addClientContact(ResponseClientContact clientContact)
    {
        addSubKey(clientContact);
    }

    @SuppressWarnings("rawtypes")
    public List getClientContacts()
    {
        return getSubKeys(ResponseClientContact.class);
    }

    public void addCreditCard(ResponseCreditCard creditCard)
    {
        addSubKey(creditCard);
    }

    @SuppressWarnings("rawtypes")
    public List getCreditCards()
    {
        return getSubKeys(ResponseCreditCard.class);
    }

    public void addResponsePaymentInstruction(ResponsePaymentInstruction responsePaymentInstruction)
    {
        addSubKey(responsePaymentInstruction);
    }

    @SuppressWarnings("rawtypes")
    public List getResponsePaymentInstructions()
    {
        return getSubKeys(ResponsePaymentInstruction.class);
    }

    public void setInvoiceId(String invoiceID)
    {
        updateValue(INVOICEID, invoiceID);
    }

    /**
     * Returns "" when the invoice-id value is not a string, so "" alone does not show whether an
     * ID was ever set.
     */
    public String getInvoiceId()
    {
        try
        {
            return getStringValue(INVOICEID);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    /**
     * The accessors say ExpiryDate, but the value is stored under expiration-date; code reading
     * the raw key must use that name.
     */
    public void setExpiryDate(String expiryDate)
    {
        updateValue(EXPIRATIONDATE, expiryDate);
    }

    public String getExpiryDate()
    {
        try
        {
            return getStringValue(EXPIRATIONDATE);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    public void setUUID(String uuid)
    {
        updateValue(UUID, uuid);
    }

    public String getUUID()
    {
        try
        {
            return getStringValue(UUID);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    public void setPaymentMethod(String paymentMethod)
    {
        updateValue(PAYMENTMETHOD, paymentMethod);
    }

    public String getPaymentMethod()
    {
        try
        {
            return getStringValue(PAYMENTMETHOD);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    public void setCouponNote(String couponNote)
    {
        updateValue(COUPONNOTE, couponNote);
    }

    public String getCouponNote()
    {
        try
        {
            return getStringValue(COUPONNOTE);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    /**
     * Discounts and totals are plain strings, so arithmetic on them must parse them first, for
     * example "12.50" into a decimal; parsing the "" fallback as a number throws.
     */
    public void setTotalDiscount(String totalDiscount)
    {
        updateValue(TOTALDISCOUNT, totalDiscount);
    }

    public String getTotalDiscount()
    {
        try
        {
            return getStringValue(TOTALDISCOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    public void setLocalTotalDiscount(String localTotalDiscount)
    {
        updateValue(LOCALTOTALDISCOUNT, localTotalDiscount);
    }

    public String getLocalTotalDiscount()
    {
        try
        {
            return getStringValue(LOCALTOTALDISCOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    public void setTotalAmount(String totalAmount)
    {
        updateValue(TOTALAMOUNT, totalAmount);
    }

    public String getTotalAmount()
    {
        try
        {
            return getStringValue(TOTALAMOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    /**
     * The parameter is named totalAmount, but the value goes under local-total-amount, a name
     * separate from total-amount.
     */
    public void setLocalTotalAmount(String totalAmount)
    {
        updateValue(LOCALTOTALAMOUNT, totalAmount);
    }

    public String getLocalTotalAmount()
    {
        try
        {
            return getStringValue(LOCALTOTALAMOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    public void setVAT(String vat)
    {
        updateValue(VAT, vat);
    }

    public String getVAT()
    {
        try
        {
            return getStringValue(VAT);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    /**
     * Offers are ResponseOffer sub-keys, the same class ResponseOrder lists, so one offer type
     * serves both replies.
     */
    public void addOffer(ResponseOffer responseOffer)
    {
        addSubKey(responseOffer);
    }

    @SuppressWarnings("rawtypes")
    public List getOffers()
    {
        return getSubKeys(ResponseOffer.class);
    }

    // Private Constants -------------------------------------------------------------------------
    private final static String INVOICEID = "invoice-id";

    private final static String EXPIRATIONDATE = "expiration-date";

    private final static String UUID = "uuid";

    private final static String PAYMENTMETHOD = "payment-method";
    
    private final static String COUPONNOTE = "coupon-note";
    
    private final static String TOTALDISCOUNT = "total-discount";
    
    private final static String LOCALTOTALDISCOUNT = "local-total-discount";
    
    private final static String TOTALAMOUNT = "total-amount";

    private final static String LOCALTOTALAMOUNT = "local-total-amount";

    private final static String VAT = "vat";
}

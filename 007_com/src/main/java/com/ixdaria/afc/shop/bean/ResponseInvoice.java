/*
 * Models an invoice response on top of AbstractShopRespApi. String values such as the invoice id,
 * expiry date, uuid, payment method, coupon note, totals, discounts and VAT sit under fixed keys.
 * Companies, client contacts, credit cards, payment instructions and offers are attached as child
 * keys and read back by class. The full constructor hands the result fields to the base, then
 * calls each public setter. Amounts and VAT are plain strings, so this class does no arithmetic or
 * format checks on them, and every getter turns an InvalidValueTypeExpt into "".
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

    public ResponseInvoice(String ret, String msg, long startTime, long endTime, String invoiceId, String expiryDate, String uuid,
                           String paymentMethod, String couponNote, String totalDiscount, String localTotalDiscount,
                           String totalAmount, String localTotalAmount, String vat)
    {
        // The setters below run in a different order from the parameters, with totals before
        // discounts; each one writes its own key.
        super("com.ixdaria.afc.shop.bean.ResponseInvoice", ret, msg, startTime, endTime);

        setInvoiceId(invoiceId);
        setExpiryDate(expiryDate);
        setUUID(uuid);
        setPaymentMethod(paymentMethod);
        setCouponNote(couponNote);
        setTotalAmount(totalAmount);
        setLocalTotalAmount(localTotalAmount);
        setTotalDiscount(totalDiscount);
        setLocalTotalDiscount(localTotalDiscount);
        setVAT(vat);
    }

    public void addCompany(ResponseCompany addr)
    {
        // Companies become child keys, read back with getCompanies by ResponseCompany class.
        addSubKey(addr);
    }

    public List<ResponseCompany> getCompanies()
    {
        return getSubKeys(ResponseCompany.class);
    }

    public void addClientContact(ResponseClientContact addr)
    {
        // Contacts are stored as child keys next to the companies and are separated from them only
        // by the class passed to getSubKeys.
        addSubKey(addr);
    }

    public List<ResponseClientContact> getClientContacts()
    {
        return getSubKeys(ResponseClientContact.class);
    }

    public void addCreditCard(ResponseCreditCard creditCard)
    {
        // Each card is stored as a child key and read back through getCreditCards by
        // ResponseCreditCard class.
        addSubKey(creditCard);
    }

    public List<ResponseCreditCard> getCreditCards()
    {
        return getSubKeys(ResponseCreditCard.class);
    }

    /**
     * Payment instructions follow the same child-key pattern as the other attached types.
     */
    public void addResponsePaymentInstruction(ResponsePaymentInstruction instruction) { addSubKey(instruction); }

    public List<ResponsePaymentInstruction> getResponsePaymentInstructions()
    {
        return getSubKeys(ResponsePaymentInstruction.class);
    }

    public void setInvoiceId(String invoiceId)
    {
        updateValue("invoice-id", invoiceId);
    }

    public String getInvoiceId()
    {
        try
        {
            return getStringValue("invoice-id");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setExpiryDate(String expiryDate)
    {
        // Stored under "expiration-date", the key name ResponseCbkGoUserInfo uses for card expiry.
        updateValue("expiration-date", expiryDate);
    }

    public String getExpiryDate()
    {
        try
        {
            return getStringValue("expiration-date");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setUUID(String uuid)
    {
        updateValue("uuid", uuid);
    }

    public String getUUID()
    {
        try
        {
            return getStringValue("uuid");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPaymentMethod(String paymentMethod)
    {
        updateValue("payment-method", paymentMethod);
    }

    public String getPaymentMethod()
    {
        try
        {
            return getStringValue("payment-method");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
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
            return "";
        }
    }

    public void setTotalDiscount(String totalDiscount)
    {
        // Stored apart from "local-total-discount"; nothing here links the two, so each must be
        // set on its own.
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
            return "";
        }
    }

    public void setLocalTotalDiscount(String localTotalDiscount)
    {
        updateValue("local-total-discount", localTotalDiscount);
    }

    public String getLocalTotalDiscount()
    {
        try
        {
            return getStringValue("local-total-discount");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setTotalAmount(String totalAmount)
    {
        // As with the discounts, this value and "local-total-amount" are independent keys that the
        // caller fills separately.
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
            return "";
        }
    }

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
            return "";
        }
    }

    public void setVAT(String VAT)
    {
        // VAT is a string like the totals; the methods use upper-case names while the key is the
        // lower-case "vat".
        updateValue("vat", VAT);
    }

    public String getVAT()
    {
        try
        {
            return getStringValue("vat");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void addOffer(ResponseOffer offer)
    {
        // Offers are child keys read back with getOffers by ResponseOffer class.
        addSubKey(offer);
    }

    public List<ResponseOffer> getOffers()
    {
        return getSubKeys(ResponseOffer.class);
    }
}

/*
 * Builds a Key that holds three strings: paid date, invoice id and delivery status. Each string is
 * read through the getStringValue overload that takes a default, and each is written through a
 * setter carrying a persist flag. The public setters always pass true, the three-value constructor
 * passes false, and subclasses can choose either through the protected overloads.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Holds an order's paid-date, invoice-id and delivery-status.
 */
public class ResponseReceiptInfo extends Key
{
    public ResponseReceiptInfo()
    {
        this(ResponseReceiptInfo.class.getName());
    }

    /**
     * Lets a subclass supply its own class name to Key while keeping the same two flags as this
     * class.
     */
    protected ResponseReceiptInfo(String className)
    {
        super(className, false, true);
    }

    public ResponseReceiptInfo(String paidDate,
                               String invoiceId,
                               String deliveryStatus)
    {
        // this() must come first; it delegates to the protected constructor with this class's own
        // name.
        this();

        // Passes false for persist, unlike the public setters, so values given at construction
        // take the path with persist off.
        setPaidDate(paidDate, false);
        setInvoiceId(invoiceId, false);
        setDeliveryStatus(deliveryStatus, false);
    }

    /**
     * Uses "" as the default and also returns "" on a type mismatch, so an empty result does not
     * reveal which of the two cases happened.
     */
    public String getPaidDate()
    {
        try {
            return getStringValue("paid-date", "");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setPaidDate(String paidDate)
    {
        setPaidDate(paidDate, true);
    }

    /**
     * The public setter reaches updateValue only through this overload, so a subclass overriding
     * it changes both paths.
     */
    protected void setPaidDate(String paidDate, boolean persist)
    {
        updateValue("paid-date", paidDate, persist);
    }

    public String getInvoiceId()
    {
        try {
            return getStringValue("invoice-id", "");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setInvoiceId(String invoiceId)
    {
        setInvoiceId(invoiceId, true);
    }

    protected void setInvoiceId(String invoiceId, boolean persist)
    {
        updateValue("invoice-id", invoiceId, persist);
    }

    public String getDeliveryStatus()
    {
        try {
            return getStringValue("delivery-status", "");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setDeliveryStatus(String deliveryStatus)
    {
        setDeliveryStatus(deliveryStatus, true);
    }

    protected void setDeliveryStatus(String deliveryStatus, boolean persist)
    {
        updateValue("delivery-status", deliveryStatus, persist);
    }
}

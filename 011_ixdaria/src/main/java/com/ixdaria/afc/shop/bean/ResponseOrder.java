/*
 * Carries the order reply of the shop API on top of the shared response fields of
 * AbstractShopRespApi. It stores an invoice ID, coupon note, discounts, totals, a payment note and
 * a skip-payment flag as named values, and lists ResponseOffer sub-keys. The full constructor
 * passes the shared fields to the base and then writes each value through its public setter. On a
 * wrong-typed stored value the text getters return "" and the flag getter returns false, so an
 * unreadable value looks the same as an empty one.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseOrder extends AbstractShopRespApi
{
    public ResponseOrder()
    {
        super("com.ixdaria.afc.shop.bean.ResponseOrder");
    }

    /**
     * All amounts come in as strings and are not parsed here, so a caller comparing totalAmount
     * with localTotalAmount must parse both itself.
     */
    public ResponseOrder(String returnCode, String message, long timeElapsed, long transactionID, String invoiceId, String couponNote, String totalDiscount, String localTotalDiscount, String totalAmount, String localTotalAmount, String paymentNote, boolean skipPayment)
    {
        super("com.ixdaria.afc.shop.bean.ResponseOrder", returnCode, message, timeElapsed, transactionID);
        setInvoiceId(invoiceId);
        setCouponNote(couponNote);
        setTotalDiscount(totalDiscount);
        setLocalTotalDiscount(localTotalDiscount);
        setTotalAmount(totalAmount);
        setLocalTotalAmount(localTotalAmount);
        setPaymentNote(paymentNote);
        setSkipPayment(skipPayment);
    }

    /**
     * Offers are kept as ResponseOffer sub-keys, the same class ResponseInvoice uses for its
     * offers.
     */
    public void addResponseOffer(ResponseOffer responseOffer)
    {
        addSubKey(responseOffer);
    }

    public List getResponseOffers()
    {
        return getSubKeys(ResponseOffer.class);
    }

    public void setInvoiceId(String invoiceId)
    {
        updateValue(INVOICEID, invoiceId);
    }

    public String getInvoiceId()
    {
        try
        {
            return getStringValue(INVOICEID);
        }
        catch(SettingException$InvalidValueTypeExpt e)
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
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setTotalDiscount(String totalDiscount)
    {
        updateValue(TOTALDISCOUNT, totalDiscount);
    }

    /**
     * Discount and total getters fall back to "" on a wrong-typed value, so code that sums them
     * must treat "" as missing; parsing "" as a number throws NumberFormatException.
     */
    public String getTotalDiscount()
    {
        try
        {
            return getStringValue(TOTALDISCOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt e)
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
        catch(SettingException$InvalidValueTypeExpt e)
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
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setLocalTotalAmount(String localTotalAmount)
    {
        updateValue(LOCALTOTALAMOUNT, localTotalAmount);
    }

    public String getLocalTotalAmount()
    {
        try
        {
            return getStringValue(LOCALTOTALAMOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPaymentNote(String paymentNote)
    {
        updateValue(PAYMENTNOTE, paymentNote);
    }

    public String getPaymentNote()
    {
        try
        {
            return getStringValue(PAYMENTNOTE);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setSkipPayment(boolean skipPayment)
    {
        updateValue(SKIPPAYMENT, skipPayment);
    }

    /**
     * A wrong-typed skip-payment value reads as false, the same answer as an order whose payment
     * is not skipped.
     */
    public boolean isSkipPayment()
    {
        try
        {
            return getBooleanValue(SKIPPAYMENT);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    // Private Constants -------------------------------------------------------------------------
    private final static String INVOICEID = "invoice-id";

    private final static String COUPONNOTE = "coupon-note";

    private final static String TOTALDISCOUNT = "total-discount";

    private final static String LOCALTOTALDISCOUNT = "local-total-discount";

    private final static String TOTALAMOUNT = "total-amount";

    private final static String LOCALTOTALAMOUNT = "local-total-amount";

    private final static String PAYMENTNOTE = "payment-note";

    private final static String SKIPPAYMENT = "skip-payment";
}

/*
 * Holds one receipt's summary: paid date, invoice id, delivery status and an optional total
 * amount. Fields are kept in this object, copied into named values by preWrite and read back by
 * postRead. Only totalAmount may be absent from the stored form.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseReceiptInfo extends Key
{
    private String paidDate;

    private String invoiceId;

    private String deliveryStatus;

    /** The receipt's total amount (the CbkGo receipt list shows it in US dollars). */
    private String totalAmount;

    public ResponseReceiptInfo()
    {
        super("com.ixdaria.afc.shop.bean.ResponseReceiptInfo", false, true);
    }

    /**
     * Calls this() first so the key name is set before the setters run. totalAmount is left null
     * here and must be set separately.
     */
    public ResponseReceiptInfo(String paidDate, String invoiceId, String deliveryStatus)
    {
        this();
        setPaidDate(paidDate);
        setInvoiceId(invoiceId);
        setDeliveryStatus(deliveryStatus);
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public String getDeliveryStatus()
    {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus)
    {
        this.deliveryStatus = deliveryStatus;
    }

    protected void preWrite()
    {
        // Clears all stored values before writing. A total-amount from an earlier write therefore
        // does not remain after totalAmount is set back to null.
        removeAllValues();

        updateValue("paid-date", paidDate);
        updateValue("invoice-id", invoiceId);
        updateValue("delivery-status", deliveryStatus);
        // Written only when known: a receipt without an amount keeps the three-value layout.
        if (totalAmount != null)
        {
            updateValue("total-amount", totalAmount);
        }
    }

    protected void postRead()
            throws SettingException$InvalidValueTypeExpt
    {
        paidDate = getStringValue("paid-date");
        invoiceId = getStringValue("invoice-id");
        deliveryStatus = getStringValue("delivery-status");
        // Checks getValue first, so a record stored without total-amount reads back as null. The
        // other three names are read unconditionally.
        totalAmount = getValue("total-amount") != null ? getStringValue("total-amount") : null;
    }

	public void validate() throws SettingException
    {
        // Rejects any key name other than the one the constructor sets.
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseReceiptInfo"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseReceiptInfo");
        }
    }
}

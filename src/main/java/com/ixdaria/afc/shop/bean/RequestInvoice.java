/*
 * Models an invoice lookup request: the base request fields plus one invoice id. The constructor
 * passes "GetInvoice" and the shared arguments to AbstractShopReqApi. The id moves between its
 * field and the "invoice-id" value in preWrite and postRead, each time after the base's own step.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestInvoice
        extends AbstractShopReqApi
{
    private String invoiceId;

    /**
     * Key name only; invoiceId stays null until a setter or postRead fills it.
     */
    public RequestInvoice()
    {
        super("com.ixdaria.afc.shop.bean.RequestInvoice" );
    }

    public RequestInvoice( String product, String reqId, String pek, String toResellerId,
                           String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                           String invoiceId )
    {
        super( "com.ixdaria.afc.shop.bean.RequestInvoice", "GetInvoice", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
        setInvoiceId(invoiceId);
    }

    public String getInvoiceId()
    {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId)
    {
        this.invoiceId = invoiceId;
    }

    protected void preWrite()
    {
        super.preWrite();
        updateValue( "invoice-id", invoiceId );
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();
        invoiceId = getStringValue( "invoice-id" );
    }

    public void validate() throws SettingException
    {
        // Compares against the same literal given to super, so instances built here pass while a
        // key under another name is rejected.
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestInvoice")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestInvoice");
        }
    }
}

/*
 * Models a delivery-status request that carries one invoice id on top of the fields handled by
 * AbstractShopReqApi. The full constructor hands the shared request data to the base and then
 * stores the invoice id. preWrite and postRead move that id between the field and the key's
 * "invoice-id" value, each after the base has done its own step.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestDeliveryStatus
        extends AbstractShopReqApi
{
    private String invoiceId;

    public RequestDeliveryStatus()
    {
        super("com.ixdaria.afc.shop.bean.RequestDeliveryStatus" );
    }

    public RequestDeliveryStatus( String product, String reqId, String pek, String toResellerId,
                                  String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                                  String invoiceId )
    {
        // The key name literal here must match the one checked in validate, or instances built
        // here would be rejected.
        super( "com.ixdaria.afc.shop.bean.RequestDeliveryStatus", "GetDeliveryStatus", product, reqId,
               pek, toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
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
        // Base values are written first, so this subclass only adds its "invoice-id" entry on top
        // of them.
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
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestDeliveryStatus")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestDeliveryStatus");
        }
    }
}

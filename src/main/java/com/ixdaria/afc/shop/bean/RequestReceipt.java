/*
 * Models a receipt request: the base request fields plus one receipt id. The constructor gives
 * "GetReceipt" and the shared arguments to AbstractShopReqApi, then stores the id. preWrite and
 * postRead carry it as "receipt-id" after the base's own step, and validate checks the key name.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestReceipt
        extends AbstractShopReqApi
{
    private String receiptId;

    public RequestReceipt()
    {
        super("com.ixdaria.afc.shop.bean.RequestReceipt" );
    }

    public RequestReceipt( String product, String reqId, String pek, String toResellerId,
                                  String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                                  String receiptId )
    {
        super( "com.ixdaria.afc.shop.bean.RequestReceipt", "GetReceipt", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
        setReceiptId(receiptId);
    }

    public String getReceiptId()
    {
        return receiptId;
    }

    public void setReceiptId(String receiptId)
    {
        this.receiptId = receiptId;
    }

    protected void preWrite()
    {
        // Calling super first puts the base values in place before this class adds its own.
        super.preWrite();
        updateValue("receipt-id", receiptId);
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();
        receiptId = getStringValue( "receipt-id" );
    }

    public void validate() throws SettingException
    {
        // The literal must stay the same as the one passed to super in both constructors.
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestReceipt")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestReceipt");
        }
    }
}

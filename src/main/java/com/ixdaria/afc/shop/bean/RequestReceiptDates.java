/*
 * Represents a receipt-dates query that carries only the base request fields. The full constructor
 * passes "GetReceiptDates" and the shared arguments to AbstractShopReqApi; with no fields of its
 * own, it adds no preWrite or postRead, and validate only checks the key name.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestReceiptDates
        extends AbstractShopReqApi
{
    public RequestReceiptDates()
    {
        super("com.ixdaria.afc.shop.bean.RequestReceiptDates" );
    }

    public RequestReceiptDates( String product, String reqId, String pek, String toResellerId,
                                String mask, byte[] respEncryptKey, long timeStamp1,
                                long timeStamp2 )
    {
        super( "com.ixdaria.afc.shop.bean.RequestReceiptDates", "GetReceiptDates", product, reqId,
               pek, toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
    }

    public void validate() throws SettingException
    {
        // Same literal as given to super; keep the two in step.
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestReceiptDates")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestReceiptDates");
        }
    }
}

/*
 * Describes a payment-method query that needs nothing beyond the base request fields: the
 * no-argument constructor passes only the key name, and the full one adds "GetPaymentMethod" and
 * the shared arguments for AbstractShopReqApi. With no fields of its own, it defines no preWrite
 * or postRead and keeps only the key-name check in validate.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestPaymentMethod
        extends AbstractShopReqApi
{
    public RequestPaymentMethod()
    {
        super("com.ixdaria.afc.shop.bean.RequestPaymentMethod" );
    }

    public RequestPaymentMethod( String product, String reqId, String pek, String toResellerId,
                                 String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2 )
    {
        super( "com.ixdaria.afc.shop.bean.RequestPaymentMethod", "GetPaymentMethod", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
    }

    public void validate() throws SettingException
    {
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestPaymentMethod")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestPaymentMethod");
        }
    }
}

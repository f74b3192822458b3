/*
 * Builds a reseller-info request with one resellerId string besides the base fields, which already
 * take a toResellerId. The constructor gives "GetResellerInfo" and the shared arguments to
 * AbstractShopReqApi, then stores resellerId. preWrite and postRead map it to "reseller-id" after
 * the base's own step.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestResellerInfo
        extends AbstractShopReqApi
{
    private String resellerId;

    public RequestResellerInfo()
    {
        super("com.ixdaria.afc.shop.bean.RequestResellerInfo" );
    }

    public RequestResellerInfo( String product, String reqId, String pek, String toResellerId,
                                String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                                String resellerId )
    {
        super( "com.ixdaria.afc.shop.bean.RequestResellerInfo", "GetResellerInfo", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
        // resellerId is kept apart from the toResellerId passed to the base; the two are separate
        // arguments and may differ.
        setResellerId( resellerId );
    }

    public String getResellerId()
    {
        return resellerId;
    }

    public void setResellerId( String resellerId )
    {
        this.resellerId = resellerId;
    }

    protected void preWrite()
    {
        super.preWrite();
        updateValue( "reseller-id", resellerId );
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();
        resellerId = getStringValue( "reseller-id" );
    }

    public void validate() throws SettingException
    {
        // Same literal as given to super, so instances built here pass and keys under another name
        // are rejected.
        if ( !( getKeyName().equals( "com.ixdaria.afc.shop.bean.RequestResellerInfo" ) ) )
        {
            throw new SettingException( "Namespace must be com.ixdaria.afc.shop.bean.RequestResellerInfo" );
        }
    }
}

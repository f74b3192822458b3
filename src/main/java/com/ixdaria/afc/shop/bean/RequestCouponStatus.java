/*
 * Represents a coupon-check request that pairs a coupon code with an invoice id on top of the base
 * request fields. The full constructor passes "VerifyCoupon" and the shared arguments to
 * AbstractShopReqApi, then stores both strings. preWrite and postRead carry them under
 * "coupon-code" and "invoice-id" after the base has handled its own values.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestCouponStatus
        extends AbstractShopReqApi
{
    private String couponCode;
    private String invoiceId;


    /**
     * Sets only the key name; both strings stay null until a setter or postRead fills them.
     */
    public RequestCouponStatus()
    {
        super("com.ixdaria.afc.shop.bean.RequestCouponStatus" );
    }

    public RequestCouponStatus( String product, String reqId, String pek, String toResellerId,
                             String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                             String couponCode, String invoiceId )
    {
        super( "com.ixdaria.afc.shop.bean.RequestCouponStatus", "VerifyCoupon", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
        setCouponCode(couponCode);
        setInvoiceId(invoiceId);
    }

    public String getCouponCode()
    {
        return couponCode;
    }

    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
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
        updateValue( "coupon-code", couponCode );
        updateValue( "invoice-id", invoiceId );
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        // The base restores its fields first; the names read here must match those written in
        // preWrite.
        super.postRead();
        couponCode = getStringValue( "coupon-code" );
        invoiceId = getStringValue( "invoice-id" );
    }

    public void validate() throws SettingException
    {
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestCouponStatus")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestCouponStatus");
        }
    }
}

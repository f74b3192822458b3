/*
 * Builds an order request: invoice id, currency code, coupon code and version strings over the
 * base request, plus RequestPurchaseItem sub-keys. The constructor hands "GetOrder" and the shared
 * arguments to AbstractShopReqApi before storing the four strings. preWrite and postRead map those
 * strings to fixed value names after the base step, while items are attached with addPurchaseItem
 * and listed back with getPurchaseItems.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.ArrayList;
import java.util.Collection;

public class RequestOrder
        extends AbstractShopReqApi
{
    private String invoiceId;
    private String currencyCode;
    private String couponCode;
    private String version;

    public RequestOrder()
    {
        super("com.ixdaria.afc.shop.bean.RequestOrder" );
    }

    /**
     * After timeStamp2 the order is invoice id, currency, coupon, version, which differs from
     * RequestCatalogue's currency, version, coupon; since all are plain strings, callers must
     * match this order themselves.
     */
    public RequestOrder( String product, String reqId, String pek, String toResellerId,
                                  String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                                  String invoiceId, String currencyCode, String couponCode, String version )
    {
        super( "com.ixdaria.afc.shop.bean.RequestOrder", "GetOrder", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
        setInvoiceId(invoiceId);
        setCurrencyCode(currencyCode);
        setCouponCode(couponCode);
        setVersion(version);
    }

    public void addPurchaseItem( RequestPurchaseItem pi )
    {
        // Items are held as sub-keys, not values; getPurchaseItems finds them by the
        // RequestPurchaseItem key name.
        addSubKey( pi );
    }

    public Collection getPurchaseItems()
    {
        try
        {
            // If the lookup throws ElementNotFoundExpt, an empty list is returned, so an order
            // with no items yields an empty collection rather than an exception.
            return getSubKeys( "com.ixdaria.afc.shop.bean.RequestPurchaseItem" );
        }
        catch ( SettingRuntimeException.ElementNotFoundExpt e )
        {
            return new ArrayList<RequestPurchaseItem>();
        }
    }

    public String getInvoiceId()
    {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId)
    {
        this.invoiceId = invoiceId;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public String getCouponCode()
    {
        return couponCode;
    }

    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    protected void preWrite()
    {
        // Base values come first; the four names here are the ones postRead reads back.
        super.preWrite();
        updateValue("invoice-id", invoiceId );
        updateValue("currency-code", currencyCode );
        updateValue("coupon-code", couponCode );
        updateValue("version", version);
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();
        invoiceId = getStringValue( "invoice-id" );
        currencyCode = getStringValue( "currency-code" );
        couponCode = getStringValue( "coupon-code" );
        version = getStringValue( "version" );
    }

    public void validate() throws SettingException
    {
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestOrder")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestOrder");
        }
    }
}

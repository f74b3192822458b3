/*
 * Holds one order line, an offer id and an integer quantity, as a Key that RequestOrder nests as a
 * sub-key. preWrite clears old values and writes both fields; postRead reads them back under the
 * same names, the quantity through the integer getter.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RequestPurchaseItem
        extends Key
{
    private String offerId;
    private int buyQuantity;

    public RequestPurchaseItem()
    {
        super("com.ixdaria.afc.shop.bean.RequestPurchaseItem", false, true );
    }

    public RequestPurchaseItem(String offerId, int buyQuantity )
    {
        // The key name is set by this() before the two setters; the quantity is stored as given,
        // with no check for zero or negative values.
        this();
        setOfferId(offerId);
        setBuyQuantity(buyQuantity);
    }

    public String getOfferId()
    {
        return offerId;
    }

    public void setOfferId(String offerId)
    {
        this.offerId = offerId;
    }

    public int getBuyQuantity()
    {
        return buyQuantity;
    }

    public void setBuyQuantity(int buyQuantity)
    {
        this.buyQuantity = buyQuantity;
    }

    protected void preWrite()
    {
        removeAllValues();
        updateValue("offer-id", offerId);
        updateValue("buy-quantity", buyQuantity );
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        offerId = getStringValue( "offer-id" );
        buyQuantity = getIntegerValue( "buy-quantity" );
    }

    public void validate() throws SettingException
    {
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestPurchaseItem")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestPurchaseItem");
        }
    }
}

/*
 * Assembles a payment request: invoice id, payment method, currency code and VAT strings over the
 * base request fields, plus sub-keys for credit cards, client contacts and billing addresses.
 * Constructors send "SendPayment" and the shared arguments to AbstractShopReqApi. The four strings
 * move through preWrite and postRead under fixed value names after the base step, while the nested
 * records are handled through the add, get and remove methods as sub-keys. Each sub-key getter
 * returns an empty list when its lookup throws ElementNotFoundExpt.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.ArrayList;
import java.util.Collection;

public class RequestPayment
        extends AbstractShopReqApi
{
    private String invoiceId;
    private String paymentMethod;
    private String currencyCode;
    private String vat;

    public RequestPayment()
    {
        super("com.ixdaria.afc.shop.bean.RequestPayment" );
    }

    public RequestPayment( String product, String reqId, String pek, String toResellerId,
                                 String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2, String cardExpirationDate,
                                 String invoiceId, String paymentMethod, String currencyCode, String vat )
    {
        this( product, reqId, pek, toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2,
              invoiceId, paymentMethod, currencyCode, vat );
    }

    /**
     * The other constructor delegates here; this one sets the base data first, then the four
     * payment strings, with VAT going through setVAT.
     */
    public RequestPayment( String product, String reqId, String pek, String toResellerId,
                           String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                           String invoiceId, String paymentMethod, String currencyCode, String vat )
    {
        super( "com.ixdaria.afc.shop.bean.RequestPayment", "SendPayment", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );
        setInvoiceId(invoiceId);
        setPaymentMethod(paymentMethod);
        setCurrencyCode(currencyCode);
        setVAT(vat);
    }

    /**
     * RequestCreditCard extends Key, so it can be nested as a sub-key; getCreditCards finds it
     * again by its class-name key.
     */
    public void addCreditCard( RequestCreditCard requestCreditCard )
    {
        addSubKey( requestCreditCard );
    }

    public Collection getCreditCards()
    {
        try
        {
            return getSubKeys( "com.ixdaria.afc.shop.bean.RequestCreditCard" );
        }
        catch ( SettingRuntimeException.ElementNotFoundExpt e )
        {
            return new ArrayList<RequestCreditCard>();
        }
    }

    public void removeCreditCard( RequestCreditCard requestCreditCard )
    {
        // Pairs with addCreditCard for taking a card back off the request; how the match is made
        // is left to removeSubKey.
        removeSubKey( requestCreditCard );
    }

    /**
     * The contact is a ResponseClientContact, and getClientContacts looks it up under that class's
     * fully qualified name.
     */
    public void addClientContact( ResponseClientContact clientContact )
    {
        addSubKey( clientContact );
    }

    public Collection getClientContacts()
    {
        try
        {
            return getSubKeys( "com.ixdaria.afc.shop.bean.ResponseClientContact" );
        }
        catch ( SettingRuntimeException.ElementNotFoundExpt e )
        {
            return new ArrayList<ResponseClientContact>();
        }
    }

    public void addBillingAddress( RequestBillingAddress billingAddress )
    {
        addSubKey( billingAddress );
    }

    public Collection getBillingAddresses()
    {
        try
        {
            // Same empty-list fallback as the other groups, so a payment with no billing address
            // still returns a collection to iterate.
            return getSubKeys( "com.ixdaria.afc.shop.bean.RequestBillingAddress" );
        }
        catch ( SettingRuntimeException.ElementNotFoundExpt e )
        {
            return new ArrayList<RequestBillingAddress>();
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

    public String getPaymentMethod()
    {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod)
    {
        this.paymentMethod = paymentMethod;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public void setVAT( String vat )
    {
        this.vat = vat;
    }

    public String getVAT()
    {
        return vat;
    }

    protected void preWrite()
    {
        // Base values come first, then the four payment values, whose names postRead reads back
        // unchanged.
        super.preWrite();
        updateValue("invoice-id", invoiceId);
        updateValue("payment-method", paymentMethod);
        updateValue("currency-code", currencyCode );
        updateValue("vat", vat );
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();
        invoiceId = getStringValue( "invoice-id" );
        paymentMethod = getStringValue( "payment-method" );
        currencyCode = getStringValue( "currency-code" );
        vat = getStringValue( "vat" );
    }

    public void validate() throws SettingException
    {
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestPayment")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestPayment");
        }
    }
}

/*
 * Carries a user's billing profile in a shop response. The text values are card type, number,
 * holder names and expiry date, the user's name, company name and phone, VAT, email and a URL,
 * each stored under a fixed name. Billing addresses are attached as RequestBillingAddress
 * sub-keys. The full constructor passes the shared response fields to AbstractShopRespApi and
 * writes ten of the values with markModify false; the URL is set only through setUrl. Each public
 * setter except setUrl forwards to a private overload with markModify true, and the getters read
 * with "" as the second argument and also return "" on a wrong-typed value.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseCbkGoUserInfo extends AbstractShopRespApi
{
    public ResponseCbkGoUserInfo()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCbkGoUserInfo");
    }

    /**
     * The URL is not a parameter, so getUrl gives only its "" fallback until setUrl is called.
     */
    public ResponseCbkGoUserInfo(String returnCode, String message, long timeElapsed, long transactionID, String cardType, String cardNumber, String cardFirstName, String cardLastName, String cardExpDate, String name, String companyName, String companyPhone, String vat, String email)
    {
        super("com.ixdaria.afc.shop.bean.ResponseCbkGoUserInfo", returnCode, message, timeElapsed, transactionID);
        setCardType(cardType, false);
        setCardNumber(cardNumber, false);
        setCardFirstName(cardFirstName, false);
        setCardLastName(cardLastName, false);
        setCardExpDate(cardExpDate, false);
        setName(name, false);
        setCompanyName(companyName, false);
        setCompanyPhone(companyPhone, false);
        setVat(vat, false);
        setEmail(email, false);
    }

    public String getCardType()
    {
        try
        {
            // Two paths give "": the "" passed to getStringValue and the catch for a wrong-typed
            // value. Callers therefore see the same result for an empty card type and an
            // unreadable one.
            return getStringValue(CARDTYPE, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    /**
     * Public setters pass true for markModify; the private overloads let the constructor write the
     * same names with false.
     */
    public void setCardType(String cardType)
    {
        setCardType(cardType, true);
    }
    
    private void setCardType(String cardType, boolean markModify)
    {
        updateValue(CARDTYPE, cardType, markModify);
    }
    
    /**
     * The card number is returned as stored; this class does no masking or formatting.
     */
    public String getCardNumber()
    {
        try
        {
            return getStringValue(CARDNUMBER, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setCardNumber(String cardNumber)
    {
        setCardNumber(cardNumber, true);
    }
    
    private void setCardNumber(String cardNumber, boolean markModify)
    {
        updateValue(CARDNUMBER, cardNumber, markModify);
    }
    
    public String getCardFirstName()
    {
        try
        {
            return getStringValue(CARDFIRSTNAME, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setCardFirstName(String cardFirstName)
    {
        setCardFirstName(cardFirstName, true);
    }
    
    private void setCardFirstName(String cardFirstName, boolean markModify)
    {
        updateValue(CARDFIRSTNAME, cardFirstName, markModify);
    }
    
    public String getCardLastName()
    {
        try
        {
            return getStringValue(CARDLASTNAME, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setCardLastName(String cardLastName)
    {
        setCardLastName(cardLastName, true);
    }
    
    private void setCardLastName(String cardLastName, boolean markModify)
    {
        updateValue(CARDLASTNAME, cardLastName, markModify);
    }
    
    /**
     * The accessors say CardExpDate, but the value lives under expiration-date, the same name
     * ResponseInvoice uses for its expiry date.
     */
    public String getCardExpDate()
    {
        try
        {
            return getStringValue(EXPIRATIONDATE, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setCardExpDate(String cardExpDate)
    {
        setCardExpDate(cardExpDate, true);
    }
    
    private void setCardExpDate(String cardExpDate, boolean markModify)
    {
        updateValue(EXPIRATIONDATE, cardExpDate, markModify);
    }
    
    public String getName()
    {
        try
        {
            return getStringValue(NAME, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setName(String name)
    {
        setName(name, true);
    }
    
    private void setName(String name, boolean markModify)
    {
        updateValue(NAME, name, markModify);
    }
    
    public String getCompanyName()
    {
        try
        {
            return getStringValue(COMPANYNAME, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setCompanyName(String companyName)
    {
        setCompanyName(companyName, true);
    }
    
    private void setCompanyName(String companyName, boolean markModify)
    {
        updateValue(COMPANYNAME, companyName, markModify);
    }
    
    public String getCompanyPhone()
    {
        try
        {
            return getStringValue(COMPANYPHONE, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setCompanyPhone(String companyPhone)
    {
        setCompanyPhone(companyPhone, true);
    }
    
    private void setCompanyPhone(String companyPhone, boolean markModify)
    {
        updateValue(COMPANYPHONE, companyPhone, markModify);
    }
    
    public String getVat()
    {
        try
        {
            return getStringValue(VAT, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setVat(String vat)
    {
        setVat(vat, true);
    }
    
    private void setVat(String vat, boolean markModify)
    {
        updateValue(VAT, vat, markModify);
    }

    /**
     * The request-side RequestBillingAddress class is the type both this method and
     * getBillingAddresses use, so changing the address class means updating both, since the getter
     * selects sub-keys by that class.
     */
    public void addBillingAddress(RequestBillingAddress billis)
    {
        addSubKey(billis);
    }
    
    @SuppressWarnings("rawtypes")
    public List getBillingAddresses()
    {
        return getSubKeys(RequestBillingAddress.class);
    }
    
    public String getEmail()
    {
        try
        {
            return getStringValue(EMAIL, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }
    
    public void setEmail(String email)
    {
        setEmail(email, true);
    }
    
    private void setEmail(String email, boolean markModify)
    {
        updateValue(EMAIL, email, markModify);
    }

    public String getUrl()
    {
        try
        {
            return getStringValue(URL, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    /**
     * Unlike the other setters, this one calls the two-argument updateValue and passes no explicit
     * markModify flag.
     */
    public void setUrl(String url)
    {
        updateValue(URL, url);
    }

    /**
     * Throws when the key name is anything other than this class's qualified name, which both
     * public constructors set, so an instance read under another name fails here.
     */
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCbkGoUserInfo"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCbkGoUserInfo");
        }
    }

    // Private Constants -------------------------------------------------------------------------
    private final static String CARDTYPE = "card-type";
    
    private final static String CARDNUMBER = "card-number";
    
    private final static String CARDFIRSTNAME = "card-first-name";
    
    private final static String CARDLASTNAME = "card-last-name";
    
    private final static String EXPIRATIONDATE = "expiration-date";
    
    private final static String NAME = "name";
    
    private final static String COMPANYNAME = "company-name";
    
    private final static String COMPANYPHONE = "company-phone";
    
    private final static String VAT = "vat";
    
    private final static String URL = "url";
    
    private final static String EMAIL = "email";
}

/*
 * Holds a user's card and billing details as string values in the inherited key store. Each value
 * sits under a fixed hyphenated name such as "card-number" or "company-phone", and any number of
 * RequestBillingAddress children can be attached as sub-keys. Each field has a public setter that
 * forwards true to a private two-argument setter, while the full constructor calls those private
 * setters with false, so only later edits pass true as the third argument of updateValue. Every
 * getter asks for the stored string with "" as the default and also turns an InvalidValueTypeExpt
 * into "". The url field follows its own path: no constructor parameter sets it, and its setter
 * calls the two-argument updateValue.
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
        // Only the class name goes to the base here; the fields are filled later through the
        // public setters, which pass true as the flag.
        super("com.ixdaria.afc.shop.bean.ResponseCbkGoUserInfo");
    }

    public ResponseCbkGoUserInfo(String ret, String msg, long startTime, long endTime,
                                 String cardType, String cardNumber, String cardFirstName, String cardLastName,
                                 String cardExpDate, String billingName, String billingCompanyName,
                                 String billingCompanyPhone, String billingVat, String email)
    {
        // The base receives the class name string together with the result code, message and the
        // two timestamps before any field is stored.
        super("com.ixdaria.afc.shop.bean.ResponseCbkGoUserInfo", ret, msg, startTime, endTime);

        // Each private setter gets false here, so the values written at construction reach
        // updateValue with a different flag from the one the public setters pass.
        setCardType(cardType, false);
        setCardNumber(cardNumber, false);
        setCardFirstName(cardFirstName, false);
        setCardLastName(cardLastName, false);
        setCardExpDate(cardExpDate, false);
        setName(billingName, false);
        setCompanyName(billingCompanyName, false);
        setCompanyPhone(billingCompanyPhone, false);
        setVat(billingVat, false);
        setEmail(email, false);
    }

    public String getCardType()
    {
        try
        {
            // The second argument is the default handed to getStringValue, and the catch below
            // covers a stored value of another type, so both of these cases yield "".
            return getStringValue("card-type", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    /**
     * Public entry point: forwards true, a flag value the constructor never passes.
     */
    public void setCardType(String cardType)
    {
        setCardType(cardType, true);
    }

    /**
     * Shared by the public setter (true) and the constructor (false); the flag is handed unchanged
     * to updateValue as its third argument.
     */
    private void setCardType(String cardType, boolean updateDateModify)
    {
        updateValue("card-type", cardType, updateDateModify);
    }

    public String getCardNumber()
    {
        try
        {
            return getStringValue("card-number", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCardNumber(String cardNumber)
    {
        setCardNumber(cardNumber, true);
    }

    private void setCardNumber(String cardNumber, boolean updateDateModify)
    {
        updateValue("card-number", cardNumber, updateDateModify);
    }

    public String getCardFirstName()
    {
        try
        {
            return getStringValue("card-first-name", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCardFirstName(String cardFirstName)
    {
        setCardFirstName(cardFirstName, true);
    }

    private void setCardFirstName(String cardFirstName, boolean updateDateModify)
    {
        updateValue("card-first-name", cardFirstName, updateDateModify);
    }


    public String getCardLastName()
    {
        try
        {
            return getStringValue("card-last-name", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCardLastName(String cardLastName)
    {
        setCardLastName(cardLastName, true);
    }

    private void setCardLastName(String cardLastName, boolean updateDateModify)
    {
        updateValue("card-last-name", cardLastName, updateDateModify);
    }

    public String getCardExpDate()
    {
        try
        {
            // Card expiry is kept under "expiration-date" rather than a "card-" name;
            // ResponseInvoice uses the same key name for its expiry date.
            return getStringValue("expiration-date", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCardExpDate(String cardExpDate)
    {
        setCardExpDate(cardExpDate, true);
    }

    private void setCardExpDate(String cardExpDate, boolean updateDateModify)
    {
        updateValue("expiration-date", cardExpDate, updateDateModify);
    }

    public String getName()
    {
        try
        {
            // This key holds the value the constructor receives as billingName.
            return getStringValue("name", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setName(String name)
    {
        setName(name, true);
    }

    private void setName(String name, boolean updateDateModify)
    {
        updateValue("name", name, updateDateModify);
    }

    public String getCompanyName()
    {
        try
        {
            return getStringValue("company-name", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompanyName(String companyName)
    {
        setCompanyName(companyName, true);
    }

    private void setCompanyName(String companyName, boolean updateDateModify)
    {
        updateValue("company-name", companyName, updateDateModify);
    }

    public String getCompanyPhone()
    {
        try
        {
            return getStringValue("company-phone", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompanyPhone(String companyPhone)
    {
        setCompanyPhone(companyPhone, true);
    }

    private void setCompanyPhone(String companyPhone, boolean updateDateModify)
    {
        updateValue("company-phone", companyPhone, updateDateModify);
    }

    public String getVat()
    {
        try
        {
            return getStringValue("vat", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setVat(String vat)
    {
        setVat(vat, true);
    }

    private void setVat(String vat, boolean updateDateModify)
    {
        updateValue("vat", vat, updateDateModify);
    }

    /**
     * Addresses are stored as child keys rather than values and are read back with
     * getBillingAddresses by RequestBillingAddress class.
     */
    public void addBillingAddress(RequestBillingAddress addr)
    {
        addSubKey(addr);
    }

    public List<RequestBillingAddress> getBillingAddresses()
    {
        return getSubKeys(RequestBillingAddress.class);
    }

    public String getEmail()
    {
        try
        {
            return getStringValue("email", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setEmail(String email)
    {
        setEmail(email, true);
    }

    private void setEmail(String email, boolean updateDateModify)
    {
        updateValue("email", email, updateDateModify);
    }

    /**
     * No constructor parameter feeds this value, so it stays at its default until setUrl is
     * called; a missing or wrong-typed value reads as "".
     */
    public String getUrl()
    {
        try
        {
            return getStringValue("url", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    /**
     * Unlike the other setters this one calls the two-argument updateValue, so no flag is passed
     * and there is no private variant for the constructor to use.
     */
    public void setUrl(String url)
    {
        updateValue("url", url);
    }
}

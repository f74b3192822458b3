/*
 * Holds a billing address as six string fields inside a Key. preWrite copies the fields into named
 * values and postRead copies the same names back, so the two methods form a round trip, and
 * validate checks the key still carries this class's name. Unlike the request classes, it extends
 * Key directly and has no base request fields.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RequestBillingAddress
        extends Key
{
    private String street1;

    private String street2;

    private String city;

    private String state;

    private String postalCode;

    private String country;

    public RequestBillingAddress()
    {
        super("com.ixdaria.afc.shop.bean.RequestBillingAddress", false, true );
    }

    public RequestBillingAddress(String street1, String street2, String city,
                                 String state, String postalCode,
                                 String country )
    {
        // Delegating to the no-argument constructor sets the key name before any setter runs; null
        // arguments are stored as they are.
        this();
        setStreet1(street1);
        setStreet2(street2);
        setCity(city);
        setState(state);
        setPostalCode(postalCode);
        setCountry(country);
    }

    public String getStreet1()
    {
        return street1;
    }

    public void setStreet1(String street1)
    {
        this.street1 = street1;
    }

    public String getStreet2()
    {
        return street2;
    }

    public void setStreet2(String street2)
    {
        this.street2 = street2;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    protected void preWrite()
    {
        // Clears existing values first, so a write holds only the six entries below.
        removeAllValues();
        updateValue("street1", street1);
        updateValue("street2", street2);
        // City and country are stored as "company-city" and "company-country" rather than plain
        // names; postRead reads the same names, and changing one side alone would stop that field
        // from being restored after a round trip.
        updateValue("company-city", city );
        updateValue("state", state );
        updateValue("postal-code", postalCode );
        updateValue("company-country", country );
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        street1 = getStringValue( "street1" );
        street2 = getStringValue( "street2" );
        city = getStringValue( "company-city" );
        state = getStringValue( "state" );
        postalCode = getStringValue( "postal-code" );
        country = getStringValue( "company-country" );
    }

    public void validate() throws SettingException
    {
        // The literal equals the name passed to super in the constructor, so both must be renamed
        // together.
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestBillingAddress")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestBillingAddress");
        }
    }
}

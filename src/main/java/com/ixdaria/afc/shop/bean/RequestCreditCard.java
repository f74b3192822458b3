/*
 * Carries payment-card details as six string fields in a Key that RequestPayment attaches as a
 * sub-key. preWrite writes each field under a fixed value name after clearing old values, and
 * postRead reads those same names back, while validate checks the key name. All values, including
 * the expiry date and security code, are kept as strings with no format checks here.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RequestCreditCard
        extends Key
{
    private String cardFirstName;
    private String cardLastName;
    private String cardNum;
    private String securityCode;
    private String cardType;
    private String expDate;

    public RequestCreditCard()
    {
        super("com.ixdaria.afc.shop.bean.RequestCreditCard", false, true );
    }

    public RequestCreditCard(String cardFirstName, String cardLastName, String cardNum,
                             String securityCode, String cardType, String expDate )
    {
        // Runs the no-argument constructor first so the key name is set before the setters;
        // arguments are stored unchanged, null included.
        this();
        setCardFirstName(cardFirstName);
        setCardLastName(cardLastName);
        setCardNum(cardNum);
        setSecurityCode(securityCode);
        setCardType(cardType);
        setExpDate(expDate);
    }

    public String getCardFirstName()
    {
        return cardFirstName;
    }

    public void setCardFirstName(String cardFirstName)
    {
        this.cardFirstName = cardFirstName;
    }

    public String getCardLastName()
    {
        return cardLastName;
    }

    public void setCardLastName(String cardLastName)
    {
        this.cardLastName = cardLastName;
    }

    public String getCardNum()
    {
        return cardNum;
    }

    public void setCardNum(String cardNum)
    {
        this.cardNum = cardNum;
    }

    public String getSecurityCode()
    {
        return securityCode;
    }

    public void setSecurityCode(String securityCode)
    {
        this.securityCode = securityCode;
    }

    public String getCardType()
    {
        return cardType;
    }

    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    public String getExpDate()
    {
        return expDate;
    }

    public void setExpDate(String expDate)
    {
        this.expDate = expDate;
    }

    protected void preWrite()
    {
        // Clearing before writing keeps the value set limited to the six names below.
        removeAllValues();
        updateValue("card-first-name", cardFirstName );
        updateValue("card-last-name", cardLastName );
        // The field cardNum maps to "card-number" and expDate to "expiration-date"; postRead uses
        // the same names, so any rename must change both methods.
        updateValue("card-number", cardNum );
        updateValue("security-code", securityCode );
        updateValue("card-type", cardType );
        updateValue("expiration-date", expDate );
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        // Unlike the request classes, neither hook calls super; these six values are everything
        // this key writes and reads.
        cardFirstName = getStringValue( "card-first-name" );
        cardLastName = getStringValue( "card-last-name" );
        cardNum = getStringValue( "card-number" );
        securityCode = getStringValue( "security-code" );
        cardType = getStringValue( "card-type" );
        expDate = getStringValue( "expiration-date" );
    }

    public void validate() throws SettingException
    {
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestCreditCard")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestCreditCard");
        }
    }
}

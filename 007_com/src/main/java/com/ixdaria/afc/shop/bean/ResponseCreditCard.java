/*
 * Carries a card number and card type as string values in a Key, read back through getters that
 * return "" when the stored value is not a string. The two-argument constructor runs the base
 * setup through this() before setting both fields.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseCreditCard extends com.ixdaria.afc.cxp.Key
{
    public ResponseCreditCard()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCreditCard", false, true);
    }

    public ResponseCreditCard(String cardNum, String cardType)
    {
        this();

        setCardNum(cardNum);
        setCardType(cardType);
    }

    public String getCardNum()
    {
        try
        {
            // Uses the "card-number" key, the same name ResponseCbkGoUserInfo uses for its card
            // number.
            return getStringValue("card-number");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCardNum(String cardNum)
    {
        updateValue("card-number", cardNum);
    }

    public String getCardType()
    {
        try
        {
            return getStringValue("card-type");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCardType(String cardType)
    {
        updateValue("card-type", cardType);
    }
}

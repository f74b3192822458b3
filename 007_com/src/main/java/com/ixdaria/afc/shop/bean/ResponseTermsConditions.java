/*
 * Carries a terms-and-conditions text in a shop response, adding one string setting to the status,
 * message, time stamp and result-set sequence handled by AbstractShopRespApi.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

public class ResponseTermsConditions extends AbstractShopRespApi
{
    public ResponseTermsConditions()
    {
        super(ResponseTermsConditions.class.getName());
    }

    /**
     * Sends the four common fields to the parent first, then stores the text under
     * terms-conditions.
     */
    public ResponseTermsConditions(String statusCode,
                                   String message,
                                   long serverTimeStamp,
                                   long resultSetSequence,
                                   String termsConditions)
    {
        super(ResponseTermsConditions.class.getName(),
              statusCode,
              message,
              serverTimeStamp,
              resultSetSequence);

        setTermsConditions(termsConditions);
    }

    public void setTermsConditions(String termsConditions)
    {
        updateValue("terms-conditions", termsConditions);
    }

    /**
     * Returns "" when the stored value is not a string, so an empty result does not prove that the
     * server sent no terms.
     */
    public String getTermsConditions()
    {
        try {
            return getStringValue("terms-conditions");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }
}

/*
 * Holds a shop response carrying one terms-and-conditions text on top of the base status and
 * fraudproof values. The text is copied into the value "terms-conditions" by preWrite and read
 * back from that name by postRead.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

public class ResponseTermsConditions extends AbstractShopRespApi
{
    private String termsConditions;

    public ResponseTermsConditions()
    {
        super("com.ixdaria.afc.shop.bean.ResponseTermsConditions");
    }

    public ResponseTermsConditions(String status,
            String message,
            long fraudproofTimestamp,
            long fraudproofRandomNumber,
            String termsConditions)
    {
        super("com.ixdaria.afc.shop.bean.ResponseTermsConditions",
                status,
                message,
                fraudproofTimestamp,
                fraudproofRandomNumber);
        setTermsConditions(termsConditions);
    }

    public void setTermsConditions(String termsConditions)
    {
        this.termsConditions = termsConditions;
    }

    public String getTermsConditions()
    {
        return termsConditions;
    }

    /**
     * Runs the inherited write step before adding the text, so the base values are handled first.
     */
    protected void preWrite()
    {
        super.preWrite();

        updateValue("terms-conditions", termsConditions);
    }

    protected void postRead()
            throws SettingException$InvalidValueTypeExpt
    {
        // Reads the base values first; if that throws, termsConditions keeps its previous value.
        super.postRead();

        termsConditions = getStringValue("terms-conditions");
    }

    public void validate()
            throws SettingException
    {
        // Rejects any key name other than the one both constructors pass to the base class.
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseTermsConditions"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseTermsConditions");
        }
    }
}

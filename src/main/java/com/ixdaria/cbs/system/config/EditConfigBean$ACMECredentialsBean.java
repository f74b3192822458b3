/*
 * Holds the five text settings of an ACME account as a Struts form bean, with a no-argument
 * constructor and getter/setter pairs so request parameters can be bound to it.
 */
package com.ixdaria.cbs.system.config;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$ACMECredentialsBean extends ActionForm
{
    private String serviceEndpoint;
    private String accountEmail;
    private String kid;
    private String hmac;
    private String userKey;

    /**
     * Every field starts as an empty string, so getters return "" rather than null until a setter
     * assigns a value.
     */
    public EditConfigBean$ACMECredentialsBean()
    {
        this("", "", "", "", "");
    }

    /**
     * Values are stored as given, including null, with no trimming or validation here.
     */
    public EditConfigBean$ACMECredentialsBean(String serviceEndpoint, String accountEmail, String kid, String hmac, String userKey)
    {
        this.serviceEndpoint = serviceEndpoint;
        this.accountEmail = accountEmail;
        this.kid = kid;
        this.hmac = hmac;
        this.userKey = userKey;
    }

    public String getServiceEndpoint()
    {
        return this.serviceEndpoint;
    }

    public void setServiceEndpoint(String serviceEndpoint)
    {
        this.serviceEndpoint = serviceEndpoint;
    }

    public String getAccountEmail()
    {
        return this.accountEmail;
    }

    public void setAccountEmail(String accountEmail)
    {
        this.accountEmail = accountEmail;
    }

    public String getKid()
    {
        return this.kid;
    }

    public void setKid(String kid)
    {
        this.kid = kid;
    }

    public String getHmac()
    {
        return this.hmac;
    }

    public void setHmac(String hmac)
    {
        this.hmac = hmac;
    }

    public String getUserKey()
    {
        return this.userKey;
    }

    public void setUserKey(String userKey)
    {
        this.userKey = userKey;
    }
}

/*
 * Answers java.net authentication challenges with the user name and password held by an
 * ExchangeService, prefixing the name with "domain\" when a domain is set.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class CredentialAuthenticator extends Authenticator
{
    /**
     * Its fields are read at each challenge, so later changes to them take effect.
     */
    final ExchangeService credentials;

    CredentialAuthenticator(ExchangeService credentials)
    {
        super();
        this.credentials = credentials;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication()
    {
        if (credentials.domain != null)
        {
            return new PasswordAuthentication(credentials.domain + "\\" + credentials.userName, credentials.password.toCharArray());
        }
        else
        {
            return new PasswordAuthentication(credentials.userName, credentials.password.toCharArray());
        }
    }
}

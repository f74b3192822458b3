/*
 * Answers the JVM's authentication requests with the configured proxy user and password, and does
 * so only for proxy challenges from the configured proxy host.
 */
package com.ixdaria.afc.cloud.azure;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator extends Authenticator
{
    final String proxyHost, proxyUser, proxyPassword;
    ProxyAuthenticator( AzureManager azureManager, String proxyHost, String proxyUser, String proxyPassword)
    {
        this.proxyHost = proxyHost;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
    }
    
    @Override
    protected PasswordAuthentication getPasswordAuthentication()
    {
        String host = getRequestingHost();
        String type = getRequestorType().toString();
        
        // The requestor type is PROXY or SERVER; a server challenge, or a proxy on another host,
        // gets null, which means no credentials are offered.
        if (host.equals(proxyHost) && "PROXY".equals(type))
        {
            return new PasswordAuthentication(proxyUser, proxyPassword.toCharArray());
        }
        else
        {
            return null;
        }
    }
}

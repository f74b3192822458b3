/*
 * Reports every host name as matching, whatever the session's certificate holds.
 */
package com.ixdaria.sharepoint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class AcceptAllHostnameVerifier implements HostnameVerifier
{
    public boolean verify(String urlHostName, SSLSession session)
    {
        return true;
    }
}

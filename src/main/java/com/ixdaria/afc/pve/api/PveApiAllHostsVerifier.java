/*
 * Package-private HostnameVerifier whose verify method returns true whatever host name and SSL
 * session it is given.
 */
package com.ixdaria.afc.pve.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class PveApiAllHostsVerifier
    implements HostnameVerifier
{
    @Override public boolean verify(String name, SSLSession session)
    {
        return true;
    }
}

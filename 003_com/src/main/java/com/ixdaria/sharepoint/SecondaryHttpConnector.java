/*
 * An HttpClient built without domain or SharePoint URLs. It connects through its socket factory
 * with the caller's credentials, empty client credentials and the tag "S4", then configures the
 * socket.
 */
package com.ixdaria.sharepoint;

import java.net.SocketException;

public class SecondaryHttpConnector extends HttpClient {
    public SecondaryHttpConnector(String sUsername, String sPassword
            ) {
        // Uses a timeout of 300000 with no proxy host or port.
        this(sUsername, sPassword, 
                300000, null, null); //Default timeout
    }

    public SecondaryHttpConnector(String sUsername, String sPassword,
    		int iConnTimeOut, 
    		String sProxyHost, String sProxyPort
            ) {
        // Passes null for the domain and SharePoint URLs; unlike PrimaryHttpConnector, useProxy is
        // not set here.
        super(sUsername, sPassword, null, null, 
                iConnTimeOut, sProxyHost, sProxyPort);
    }

    // Open/create a socket
    @Override
    protected synchronized HttpResponse2 openSocket(String sHostname, String sUsername, String sPassword, boolean isRemoveDavServerCookies, boolean isReadClientRequestData  )
        throws SocketException {
		  // Empty strings go where PrimaryHttpConnector passes the client's stored username and
		  // password.
		  HttpResponse2 pResponse = this.socketFactory.connect(
		            sHostname, sUsername, sPassword, this.proxyHost, this.proxyPort, "", "", "S4", isRemoveDavServerCookies, isReadClientRequestData);
		  this.configureSocket(pResponse.getSocket());

		  return pResponse;
    }
}

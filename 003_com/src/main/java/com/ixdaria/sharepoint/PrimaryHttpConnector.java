/*
 * An HttpClient that opens each connection through its socket factory with the proxy settings, the
 * client's stored credentials and the tag "P", then configures the socket before returning the
 * response.
 */
package com.ixdaria.sharepoint;

import java.net.SocketException;

public class PrimaryHttpConnector extends HttpClient
{
    public PrimaryHttpConnector(String sUsername, String sPassword, String sDomainURL, String sSharePointURL) {
        // Uses a connection timeout of 300000 and no proxy host or port.
        this(sUsername, sPassword, sDomainURL, sSharePointURL,
                300000, null, null); //Default timeout
    }

    public PrimaryHttpConnector(String sUsername, String sPassword, String sDomainURL, String sSharePointURL,
    		int iConnTimeOut, String sProxyHost, String sProxyPort) {
        super(sUsername, sPassword, sDomainURL, sSharePointURL,
            iConnTimeOut, sProxyHost, sProxyPort);
        // Set after the base constructor has run, so it overrides whatever value that constructor
        // left.
        useProxy = true;
    }

    // Open/create a socket
    @Override
    protected synchronized HttpResponse2 openSocket(String sHostname, String sUsername, String sPassword, boolean isRemoveDavServerCookies, boolean isReadClientRequestData)
        throws SocketException {

		  // Passes both the caller's credentials and this client's stored username and password;
		  // synchronized lets one instance open only one socket at a time.
		  HttpResponse2 pResponse = this.socketFactory.connect(
		            sHostname, sUsername, sPassword, this.proxyHost, this.proxyPort, this.username, this.password, "P", isRemoveDavServerCookies, isReadClientRequestData);

		  this.configureSocket(pResponse.getSocket());

		  return pResponse;
    }
}

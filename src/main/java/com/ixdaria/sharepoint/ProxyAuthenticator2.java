/*
 * Answers every authentication request with the fixed user name and password it was given;
 * ProxyConnectionFactory attaches it to proxy connections.
 */
package com.ixdaria.sharepoint;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator2 extends Authenticator
{
	private String user, password;

	final ProxyConnectionFactory		proxy;

	public ProxyAuthenticator2(ProxyConnectionFactory proxy, String user, String password)
	{
		this.proxy = proxy;
		this.user = user;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication(user, password.toCharArray());
	}
}

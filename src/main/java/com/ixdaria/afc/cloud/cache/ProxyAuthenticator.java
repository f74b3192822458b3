/*
 * Answers java.net proxy authentication requests with the user name and password given at
 * construction.
 */
package com.ixdaria.afc.cloud.cache;

import com.ixdaria.afc.cloud.ProxyConfig;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * <p>
 * Description: To represent user&apos;s password type of authentication.
 * </p>
 */

class ProxyAuthenticator extends Authenticator
{

	private String username, password;

	public ProxyAuthenticator(ProxyConfig proxyConf, String user, String password)
	{
		username = user;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		// A fresh char array is made from the stored password for each request.
		return new PasswordAuthentication(username, password.toCharArray());
	}
}

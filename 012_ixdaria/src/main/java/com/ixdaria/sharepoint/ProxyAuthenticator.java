package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Proxy authenticator for Java SDK.
 *
 */
class ProxyAuthenticator extends Authenticator
{
	/**
	 * Proxy authenticator constructor.
	 *
	 * @param builder request configuration builder.
	 * @param theProxySettings proxy settings.
	 */
	ProxyAuthenticator(RequestConfigBuilder builder, ProxyConfig theProxySettings)
	{
		super();
		owner = builder;
		proxySettings = theProxySettings;
	}

	/**
	 * Returns password authentication based on proxy settings.
	 *
	 * @return password authentication.
	 */
	@Override
	public PasswordAuthentication getPasswordAuthentication()
	{
		String domain = proxySettings.getDomain();
		String userN = proxySettings.getUsername();
		String userName = (domain == null || "".equals(domain)) ? "" : domain + "\\";
		userName += userN;
		String password = proxySettings.getPassword();

		// The password must not be null, since it is converted without a check.
		return new PasswordAuthentication(userName, password.toCharArray());
	}

	/**
	 * Request configuration builder.
	 */
	final RequestConfigBuilder owner;

	/**
	 * Proxy settings.
	 */
	final ProxyConfig proxySettings;
}

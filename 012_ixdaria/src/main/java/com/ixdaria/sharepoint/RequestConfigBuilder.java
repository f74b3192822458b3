package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.StandardHttpRequestor;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * Request configuration builder with proxy setting retrieved with Java SDK.
 * 
 */
class RequestConfigBuilder
{
	/**
	 * Creates request configuration, optionally with proxy.
	 * 
	 * @param theAppName application name.
	 * @param pxSettings proxy settings.
	 */
	RequestConfigBuilder(String theAppName, ProxyConfig pxSettings)
	{
		appName = theAppName;
		proxySettings = pxSettings;

		DbxRequestConfig.Builder builder = DbxRequestConfig.newBuilder(appName)
			.withUserLocale(Locale.getDefault().toString())
			.withAutoRetryDisabled();
			
		StandardHttpRequestor.Config.Builder b1 = 
				StandardHttpRequestor.Config.builder()
					.withConnectTimeout(AbstractCachedCloudManager.connectTimeout, TimeUnit.MILLISECONDS)
					.withReadTimeout(AbstractCachedCloudManager.readTimeout, TimeUnit.MILLISECONDS);
		
		if (proxySettings != null)
		{
			// This is for SDK
			Authenticator.setDefault(new ProxyAuthenticator(this, proxySettings));
			b1.withProxy(
				new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySettings.getHost(),
					Integer.valueOf(proxySettings.getPort()).intValue())));
		}
		
		builder.withHttpRequestor(new StandardHttpRequestor(b1.build()));

		config = builder.build();
	}

	/**
	 * Dropbox request config.
	 */
	final DbxRequestConfig config;

	/**
	 * Application name.
	 */
	final String appName;

	/**
	 * Proxy settings.
	 */
	final ProxyConfig proxySettings;
}

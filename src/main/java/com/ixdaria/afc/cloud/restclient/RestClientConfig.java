// Written for this build: the HTTP settings of a BaseRestService (timeouts, bearer token source); members taken from what BaseRestService/BaseRestRequest need.
package com.ixdaria.afc.cloud.restclient;

import java.util.function.Supplier;

/**
 * HTTP client settings of a REST service: connect and read timeouts (milliseconds, 0 = none) and
 * where the access token sent by the requests comes from.
 */
public class RestClientConfig
{
	public static final int DEFAULT_CONNECT_TIMEOUT = 60 * 1000;
	public static final int DEFAULT_READ_TIMEOUT = 5 * 60 * 1000;

	private final Supplier<String> accessTokenProvider;
	private final int connectTimeout;
	private final int readTimeout;

	public RestClientConfig(Supplier<String> accessTokenProvider)
	{
		this(accessTokenProvider, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
	}

	public RestClientConfig(Supplier<String> accessTokenProvider, int connectTimeout, int readTimeout)
	{
		this.accessTokenProvider = accessTokenProvider;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/** The current access token, or null when the service sends none. */
	public String getAccessToken()
	{
		return accessTokenProvider == null ? null : accessTokenProvider.get();
	}

	public int getConnectTimeout()
	{
		return connectTimeout;
	}

	public int getReadTimeout()
	{
		return readTimeout;
	}
}

// Written for this build: the HTTP settings of a BaseRestService (timeouts, bearer token source); members taken from what BaseRestService/BaseRestRequest need.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.CloudStorageApi;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.function.Supplier;

/**
 * HTTP client settings of a REST service: connect and read timeouts (milliseconds, 0 = none) and
 * where the access token sent by the requests comes from.
 */
public class RestClientConfig implements AccessTokenProvider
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

	/**
	 * The v7 sign-in form (CloudDrive's OAuth client settings for a manager and its account). This
	 * build has no sign-in service for it (sign-in services are stand-ins): no token is fetched, so
	 * the requests go without one.
	 */
	public RestClientConfig(CloudStorageApi manager, IConstant$Cloud cloudType, AbstractNetworkAccessInfo settings, String clientId, String clientSecret)
	{
		this((Supplier<String>)null);
	}

	/**
	 * The v7 sign-in form that exchanges a token request for the account's tokens (see requestTokens).
	 */
	public RestClientConfig(CloudStorageApi manager, IConstant$Cloud cloudType, AbstractNetworkAccessInfo settings, TokenRequest request, String clientId, String clientSecret)
	{
		this((Supplier<String>)null);
	}

	/**
	 * The tokens a sign-in gives: none in this build (no sign-in service), the sign-in fails.
	 */
	public String requestTokens() throws CloudException
	{
		throw new CloudLoginException("[RestClientConfig.requestTokens] No sign-in service in this build");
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

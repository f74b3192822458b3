// Stand-in for the OAuth sign-in client of the app-registered clouds (in no file; OneDriveAuthorization and AbstractAppCredentials call it): a sign-in service is not rebuilt. No network, no token: every sign-in step fails with CloudLoginException. Members as the callers use them.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.BaseCloudInfo;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public class OAuthClient
{
	private final IConstant$Cloud cloud;

	protected OAuthClient(IConstant$Cloud cloud)
	{
		this.cloud = cloud;
	}

	/** The client of the cloud's sign-in for the app (client id and secret) and the account's access info. */
	public static OAuthClient create(IConstant$Cloud cloud, String clientId, String clientSecret, BaseCloudInfo cloudInfo)
	{
		return new OAuthClient(cloud);
	}

	/** The page where the user grants the app access. */
	public String getAuthorizationUrl() throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The tokens for the authorization code the user got from the page above. */
	public OAuthTokens getTokens(String authorizationCode) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** New tokens by the refresh-token grant. */
	public OAuthTokens getOAuthTokensFromRefreshToken(String refreshToken) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The manager the new credentials are checked against after a code exchange. */
	public AbstractCachedCloudManager<?, ?> createCacheManager(BaseCloudInfo cloudInfo) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	private CloudLoginException signInUnavailable()
	{
		return new CloudLoginException(cloud + " sign-in is not available in this build.");
	}
}

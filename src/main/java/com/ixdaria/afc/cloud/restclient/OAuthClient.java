// Stand-in for the OAuth sign-in client of the app-registered clouds (in no file; OneDriveAuthorization and AbstractAppCredentials call it): a sign-in service is not rebuilt. No network, no token: every sign-in step fails with CloudLoginException. Members as the callers use them.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.BaseCloudInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

import java.text.MessageFormat;

public class OAuthClient
{
	private final IConstant$Cloud cloud;

	protected OAuthClient(IConstant$Cloud cloud)
	{
		this.cloud = cloud;
	}

	/** The app's client id and secret and the account signing in, as the 007 OAuth clients build the client (AzureOAuthClient). */
	protected String clientId;
	protected String clientSecret;
	protected IAccessInfo account;
	/** The app's sign-in addresses and the MessageFormat forms of the sign-in page and token request bodies; set by the subclass. */
	protected OAuthEndpoints endpoints;
	protected String authorizationUrlFormat;
	protected String accessTokenBodyFormat;
	protected String refreshTokenBodyFormat;

	protected OAuthClient(IConstant$Cloud cloud, String clientId, String clientSecret, IAccessInfo account)
	{
		this(cloud);
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.account = account;
	}

	/** The manager the account's access info is checked with once signed in: no sign-in here, so it fails. */
	public AbstractCachedCloudManager<?, ?> createCache(CloudAccessInfo accessInfo) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The browser page where the user signs in and grants access: the sign-in page. */
	public String getBrowserAuthorizationUrl() throws CloudLoginException
	{
		return getAuthorizationUrl();
	}

	/** The body of the authorization-code token request: accessTokenBodyFormat of grant type, code, client id and redirect URI. */
	protected String getAccessTokenRequestBody(String authorizationCode)
	{
		return MessageFormat.format(accessTokenBodyFormat, "authorization_code", EncodingUtils.encodeUrlParam(authorizationCode), clientId,
			EncodingUtils.encodeUrlParam(endpoints.getRedirectUri()));
	}

	/** The body of the refresh-token request: refreshTokenBodyFormat of grant type and refresh token. */
	protected String getRefreshTokenRequestBody(String refreshToken)
	{
		return MessageFormat.format(refreshTokenBodyFormat, "refresh_token", EncodingUtils.encodeUrlParam(refreshToken));
	}

	/** The token of a token reply: no sign-in here, so no reply is read. */
	protected OAuthToken parseTokenResponse(String response) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The tokens for the authorization code of the sign-in page (getTokens): refuses like every sign-in here. */
	public OAuthTokens getOAuthTokensFromAuthorization(String authorizationCode) throws CloudLoginException
	{
		return getTokens(authorizationCode);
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

/*
 * Builds the Azure OAuth sign-in URLs and token-request bodies on top of the OAuthClient base, set
 * up per environment from AzureAuthorization.getConfig. The constructor fills the inherited format
 * strings and endpoints, and getBrowserAuthorizationUrl, the two request-body methods and
 * getAzureArmGrantAppPermissionUrl each fill one of those formats with MessageFormat.
 * getOAuthTokensFromAuthorization bypasses the access-token body and hands the code to a
 * GraphAuthHelper built from the account. createCache returns null, so this client supplies no
 * cache manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.restclient.EncodingUtils;
import com.ixdaria.afc.cloud.restclient.OAuthClient;
import com.ixdaria.afc.cloud.restclient.OAuthEndpoints;
import com.ixdaria.afc.cloud.restclient.OAuthToken;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;
import com.ixdaria.afc.cloud.restclient.entity.onedrive4bizapi.OAuthTokenEntity;

import java.text.MessageFormat;

import lombok.SneakyThrows;

public class AzureOAuthClient extends OAuthClient
{
	/**
	 * Environment settings; the access and refresh bodies read managementHost from it on every
	 * call.
	 */
	private final AzureAppConfig appConfig;
	/**
	 * Checked by getOAuthTokensFromAuthorization, while getBrowserAuthorizationUrl checks the copy
	 * held by endpoints instead.
	 */
	private final String redirectUri;
	private final String clientSecret;
	/**
	 * Placeholders: {0} grant-permission URL, {1} client id, {2} encoded grant redirect URI.
	 */
	private final String grantPermissionUrlFormat = "{0}?client_id={1}&redirect_uri={2}";

	public AzureOAuthClient(AzureCloudAccount cloudAccount)
	{
		super(IConstant$Cloud.Azure, cloudAccount.getClientId(), cloudAccount.getClientSecret(), cloudAccount);

		appConfig = AzureAuthorization.getConfig(cloudAccount.getEnvironment());
		redirectUri = appConfig.redirectUri;
		clientSecret = appConfig.grantPermissionRedirectUri; // AzureAppConfig holds no secret (native app): the value the endpoints' last slot carries, read back by getGrantPermissionRedirectUri

		// getBrowserAuthorizationUrl fills placeholders 0 to 3; scope, state and prompt are fixed,
		// so every URL asks for offline_access and user.read and forces the account picker.
		authorizationUrlFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&scope=offline_access%20user.read&state=12345&prompt=select_account";
		// Filled in order with grant type, encoded code, client id, encoded redirect URI and
		// encoded resource.
		accessTokenBodyFormat = "grant_type={0}&code={1}&client_id={2}&redirect_uri={3}&resource={4}";
		// The refresh body carries no client_id, only grant type, encoded refresh token and
		// encoded resource.
		refreshTokenBodyFormat = "grant_type={0}&refresh_token={1}&resource={2}";

		// The URL builders read the authorization URL, redirect URIs, grant-permission URL and
		// protocol from this object; its arguments are positional, so their order must follow the
		// OAuthEndpoints constructor.
		endpoints = new OAuthEndpoints(appConfig.authorityHost, "https://", "", "common/oauth2/v2.0/authorize", "common/adminConsent", "", redirectUri, clientSecret);
	}

	@Override
	public AbstractCachedCloudManager createCache(CloudAccessInfo accessInfo)
	{
		return null;
	}

	@Override
	public String getBrowserAuthorizationUrl()
	{
		// Get redirect URI from OAuth endpoints
		String lsRedirectUri = endpoints.getRedirectUri();
		// Fails fast with the client id in the message instead of producing a URL with no redirect
		// target.
		if (lsRedirectUri == null)
		{
			throw new RuntimeException("[getBrowserAuthorizationUrl] Redirect URI not defined for client ID: " + clientId);
		}

		// With authorization URL A, client id C and redirect R the result is
		// A?response_type=code&client_id=C&redirect_uri=enc(R)&scope=...; only the redirect URI is
		// encoded, A and C go in as they are.
		Object[] loParams = new Object[]{endpoints.getAuthorizationUrl(), "code", clientId, PathEncoder.encode(lsRedirectUri)};
		// A fresh MessageFormat per call avoids sharing one across threads, as MessageFormat
		// instances aren't synchronized.
		MessageFormat loForm = new MessageFormat(authorizationUrlFormat);
		return loForm.format(loParams);
	}

	@Override
	protected String getAccessTokenRequestBody(String authorizationCode)
	{
		Object[] loParams = new Object[]{"authorization_code", PathEncoder.encode(authorizationCode), clientId, PathEncoder.encode(endpoints.getRedirectUri()), PathEncoder.encode("https://" + appConfig.managementHost + "/")}; // resourceHost -> managementHost: the ARM resource the token is for (AzureAuthorization.getDefaultScope form)
		MessageFormat loForm = new MessageFormat(accessTokenBodyFormat);
		return loForm.format(loParams);
	}

	@Override
	protected String getRefreshTokenRequestBody(String refreshToken)
	{
		Object[] loParams = new Object[]{"refresh_token", PathEncoder.encode(refreshToken), PathEncoder.encode(endpoints.getProtocol() + appConfig.managementHost + "/")};
		MessageFormat loForm = new MessageFormat(refreshTokenBodyFormat);
		return loForm.format(loParams);
	}

	@Override
	protected OAuthToken parseTokenResponse(String response)
	{
		// The cast shows OAuthTokenEntity is an OAuthToken, so the parsed entity is returned
		// directly.
		return (OAuthTokenEntity)EncodingUtils.parseJson(response, OAuthTokenEntity.class);
	}

	@Override
	@SneakyThrows
	public OAuthTokens getOAuthTokensFromAuthorization(String authorizationCode)
	{
		// Checks the field copied from the config, not the endpoints' redirect URI.
		if (redirectUri == null)
		{
			throw new RuntimeException("[getOAuthTokensFromAuthorization] Redirect URI not defined for client ID: " + clientId);
		}
		// The inherited account must be an AppCredentials; otherwise the cast throws
		// ClassCastException before any request is made.
		GraphAuthHelper loClient = new GraphAuthHelper((AppCredentials)account, // ExchangeAuthClient (in no file) -> built GraphAuthHelper, the Microsoft sign-in stand-in: refuses
			false, null);

		try
		{
			return loClient.getOAuthTokens(authorizationCode, clientId, redirectUri);
		}
		catch (Exception e)
		{
			// Every failure is wrapped in CloudException; @SneakyThrows lets that checked
			// exception leave a method that declares none.
			throw new CloudException(e);
		}
		finally
		{
			// The helper is closed whether the exchange succeeds or throws.
			loClient.close();
		}
	}

	/**
	 * Returns the Azure ARM grant app permission URL.
	 */
	public String getAzureArmGrantAppPermissionUrl()
	{
		// Fails fast when no grant-permission redirect URI was configured.
		String lsRedirectUri = endpoints.getGrantPermissionRedirectUri();
		if (lsRedirectUri == null)
		{
			throw new RuntimeException("[getAzureArmGrantAppPermissionUrl] Grant Permission Redirect URI not defined for client ID: " + clientId);
		}

		// With grant URL G, client id C and redirect R the result is
		// G?client_id=C&redirect_uri=enc(R).
		Object[] loParams = new Object[]{endpoints.getGrantPermissionUrl(), clientId, PathEncoder.encode(lsRedirectUri)};
		MessageFormat loForm = new MessageFormat(grantPermissionUrlFormat);
		return loForm.format(loParams);
	}

}

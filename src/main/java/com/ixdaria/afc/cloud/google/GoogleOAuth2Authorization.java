/*
 * Runs a Google OAuth2 authorization-code exchange for one fixed client, redirect URI and scope
 * list. The constructor builds the code flow and the authorization URL once. The caller sends the
 * user to getAuthUrl, then passes that same URL and the returned code to exchangeForCredentials.
 * That call checks the URL, exchanges the code, rejects the result if any requested scope was not
 * granted, and builds UserCredentials. getGoogleCredential builds credentials straight from a
 * stored refresh token without the flow.
 */
package com.ixdaria.afc.cloud.google;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.GoogleApiUtil;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.json.JsonFactory;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.UserCredentials;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class GoogleOAuth2Authorization
{
	/**
	 * The string value is passed to the flow's setAccessType. A null AccessType passes null.
	 */
	public enum AccessType
	{
		ONLINE("online"),
		OFFLINE("offline")
		;
		
		private final String sValue;
		
		AccessType(String sValue)
		{
			this.sValue = sValue;
		}
		
		public String getValue()
		{
			return sValue;
		}
	}

	private String			clientId			= null;
	private String			clientSecret		= null;
	private String			redirectUri 		= null;
	private List<String>	scopes				= null;
	private AccessType		accessType			= null;
	private HttpTransportFactory transportFactory	= null;
	private JsonFactory jsonFactory				= null;
	private GoogleAuthorizationCodeFlow authFlow = null;
	/**
	 * Holds the credentials from the most recent successful code exchange.
	 */
	private UserCredentials credentials			= null;
	/**
	 * Fixed at construction. exchangeForCredentials compares the caller's URL against it.
	 */
	private String			authUrl				= null;

	public GoogleOAuth2Authorization(String clientId, String clientSecret, String redirectUri,
			List<String> scopes, AccessType accessType, ProxyConfig proxyConfig)
	{
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.redirectUri = redirectUri;
		this.scopes = scopes;
		this.accessType = accessType;
		this.transportFactory = GoogleApiUtil.createTransportFactory(proxyConfig);
		this.jsonFactory = GoogleApiUtil.createJsonFactory();

		buildAuthFlow();
	}

	/**
	 * transportFactory.create() is called once here, and the flow keeps that transport. The
	 * "force" approval prompt asks Google to show the consent screen on each authorization.
	 */
	private void buildAuthFlow()
	{
		authFlow = new GoogleAuthorizationCodeFlow
				.Builder(transportFactory.create(), jsonFactory, clientId, clientSecret, scopes)
				.setAccessType(accessType != null ? accessType.getValue() : null)
				.setApprovalPrompt("force")
				.build();

		authUrl = authFlow.newAuthorizationUrl()
				.setRedirectUri(redirectUri)
				.build();	
	}

	public String getAuthUrl()
	{
		return authUrl;
	}

	/**
	 * Synchronized so that concurrent exchanges cannot interleave their writes to credentials.
	 * Granted scopes arrive as one space-separated string and are subtracted from the requested
	 * list. The missing-scope CloudException is caught by the catch below and rewrapped with its
	 * prefix.
	 */
	private synchronized UserCredentials getCredentialsByAuthCode(String authCode) throws CloudException
	{
		try
		{
			GoogleTokenResponse tokenResponse = authFlow.newTokenRequest(authCode)
					.setRedirectUri(redirectUri)
					.execute();

			List<String> grantedScopes = Arrays.asList(StringUtil.split(tokenResponse.getScope(), " "));
			String[] missingScopes = WorkspaceScopeUtil.subtractScopes(scopes, grantedScopes);
			if (missingScopes.length > 0)
			{
				throw new CloudException("[GoogleOAuth2Authorization.getCredentialsByAuthCode] Following scopes are not authorized: " + Arrays.toString(missingScopes));
			}

			// Expiry is now plus the token lifetime, so an expires-in of 3600 seconds gives a time
			// one hour ahead.
			credentials = buildCredentials(clientId, clientSecret, tokenResponse.getRefreshToken(), new AccessToken(tokenResponse.getAccessToken(), new Date(System.currentTimeMillis() + tokenResponse.getExpiresInSeconds() * 1000)), transportFactory);
			return credentials;
		}	
		catch (Exception e)
		{
			throw new CloudException("[GoogleOAuth2Authorization.getCredentialsByAuthCode] Failed to get OAuth2Tokens. Reason=" + e.getMessage(), e);
		}		
	}

	/**
	 * Client id and secret are trimmed and must not be blank. The refresh token is passed through
	 * unchecked, and no access token is set.
	 */
	public static UserCredentials getGoogleCredential(String sClientId, String sClientSecret, String sRefreshToken, HttpTransportFactory transportFactory) throws CloudException
	{
		// First validate the input parameters
		if (sClientId == null || "".equals(sClientId.trim()))
		{
			throw new CloudException("[GoogleOAuth2Authorization.getGoogleCredential] sClientId cannot be null.");
		}

		if (sClientSecret == null || "".equals(sClientSecret.trim()))
		{
			throw new CloudException("[GoogleOAuth2Authorization.getGoogleCredential] sClientSecret cannot be null.");
		}

		return buildCredentials(sClientId.trim(), sClientSecret.trim(), sRefreshToken, null, transportFactory);
	}

	/**
	 * The same checks run again here because getCredentialsByAuthCode also reaches this method
	 * with the instance's untrimmed fields.
	 */
	private static UserCredentials buildCredentials(String clientId, String clientSecret, String refreshToken, AccessToken accessToken, HttpTransportFactory transportFactory) throws CloudException
	{
		// First validate the input parameters
		if (clientId == null || clientId.trim().isEmpty())
		{
			throw new CloudException("[GoogleOAuth2Authorization.buildCredentials] sClientId cannot be null.");
		}

		if (clientSecret == null || clientSecret.trim().isEmpty())
		{
			throw new CloudException("[GoogleOAuth2Authorization.buildCredentials] sClientSecret cannot be null.");
		}

		return UserCredentials.newBuilder()
				.setClientId(clientId.trim())
				.setClientSecret(clientSecret.trim())
				.setRefreshToken(refreshToken)
				.setAccessToken(accessToken)
				.setHttpTransportFactory(transportFactory)
				.build();	
	}

	/**
	 * The checks run in order: code, caller's URL, issued URL, then exact string equality between
	 * them. A CloudException from the exchange is rethrown as is, while any other exception is
	 * wrapped.
	 */
	public UserCredentials exchangeForCredentials(String authorizeUrl, String authCode) throws CloudException
	{
		if (authCode == null)
		{
			throw new CloudException("[GoogleOAuth2Authorization.exchangeForCredentials] Temporary auth code cannot be null!");
		}

		if (authorizeUrl == null)
		{
			throw new CloudException("[GoogleOAuth2Authorization.exchangeForCredentials] Last authorize URL cannot be null!");
		}

		if (authUrl == null)
		{
			throw new CloudException("[GoogleOAuth2Authorization.exchangeForCredentials] Web authorization did not started yet. Please call \"getAuthUrl()\" again.");
		}

		if (!authorizeUrl.equals(authUrl))
		{
			throw new CloudException("[GoogleOAuth2Authorization.exchangeForCredentials] Authorization URL does not match with the last issued.");
		}

		try
		{
			return getCredentialsByAuthCode(authCode);
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new CloudException("[GoogleOAuth2Authorization.exchangeForCredentials] Failed. Reason=" + e.getMessage(), e);
		}
	}
}

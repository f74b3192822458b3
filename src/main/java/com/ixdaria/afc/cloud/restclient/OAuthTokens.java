// Written for this build: an OAuth 2.0 token pair with its expiry and the OpenID ID token (callers also call it AuthTokenResponse); members taken from its callers (afc.cloud.mail.OAuthToken, EWS/OneDrive/Azure authorization, TokenRefreshJob).
package com.ixdaria.afc.cloud.restclient;

import java.util.Date;

public class OAuthTokens
{
	private final String accessToken;
	private final String refreshToken;
	private final Date expiresOnDate;
	private final String idToken;

	public OAuthTokens(String accessToken, String refreshToken, Date expiresOnDate)
	{
		this(accessToken, refreshToken, expiresOnDate, null);
	}

	/** The tokens of an OpenID Connect sign-in, which also carry the ID token naming the account. */
	public OAuthTokens(String accessToken, String refreshToken, Date expiresOnDate, String idToken)
	{
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.expiresOnDate = expiresOnDate;
		this.idToken = idToken;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	/** The OpenID Connect ID token of the sign-in; null when the grant gave none. */
	public String getIdToken()
	{
		return idToken;
	}

	/** When the access token stops being valid; null when unknown. */
	public Date getExpiresOnDate()
	{
		return expiresOnDate;
	}

	/** True when there is no access token, no expiry, or the expiry has passed (e.g. a token made with new Date(0) to force a refresh). */
	public boolean isExpired()
	{
		return accessToken == null || expiresOnDate == null || expiresOnDate.getTime() <= System.currentTimeMillis();
	}
}

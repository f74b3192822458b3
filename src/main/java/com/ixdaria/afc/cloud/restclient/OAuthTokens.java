// Written for this build: an OAuth 2.0 token pair with its expiry; members taken from its callers (afc.cloud.mail.OAuthToken, EWS/OneDrive/Azure authorization, TokenRefreshJob).
package com.ixdaria.afc.cloud.restclient;

import java.util.Date;

public class OAuthTokens
{
	private final String accessToken;
	private final String refreshToken;
	private final Date expiresOnDate;

	public OAuthTokens(String accessToken, String refreshToken, Date expiresOnDate)
	{
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.expiresOnDate = expiresOnDate;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getRefreshToken()
	{
		return refreshToken;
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

/*
 * GWS configuration authenticated by a client id, client secret and refresh token, kept with the
 * account name and settings passed to GwsConfig. None of the three values has a setter.
 */
package com.ixdaria.gsuite;

public class UserAuthConfig extends GwsConfig
{
	private String clientId;
	private String clientSecret;
	private String refreshToken;

	public UserAuthConfig(String clientId, String clientSecret, String refreshToken, String account, ConnectionSettings settings)
	{
		super(account, settings);
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;
	}

	public String getClientId()
	{
		return clientId;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}
}

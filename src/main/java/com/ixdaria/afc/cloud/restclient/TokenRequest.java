// Written for this build: the OAuth token request of the v7 sign-in (OAuthUtils.createTokenRequest gives it, RestClientConfig's sign-in form takes it); in no file.
package com.ixdaria.afc.cloud.restclient;

/**
 * A request that exchanges a sign-in's temporary authorization code for the account's tokens.
 */
public class TokenRequest
{
	private final String authorizationCode;

	public TokenRequest(String authorizationCode)
	{
		this.authorizationCode = authorizationCode;
	}

	public String getAuthorizationCode()
	{
		return authorizationCode;
	}
}

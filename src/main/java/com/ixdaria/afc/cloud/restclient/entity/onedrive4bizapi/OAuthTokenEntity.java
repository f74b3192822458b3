// Written for this build (in no file): the Microsoft identity platform token reply AzureOAuthClient.parseTokenResponse
// reads, shaped as the 008 clouddrive OAuthTokenEntity twin (field names = JSON keys) plus the scope the v2 reply carries.
package com.ixdaria.afc.cloud.restclient.entity.onedrive4bizapi;

import com.ixdaria.afc.cloud.restclient.OAuthToken;

/**
 * Holds an OAuth token response; field names match the JSON keys.
 */
public class OAuthTokenEntity implements OAuthToken
{
	private String token_type;
	private int expires_in;
	private String access_token;
	private String refresh_token;
	private String scope;

	public String getToken_type()
	{
		return token_type;
	}

	public void setToken_type(String token_type)
	{
		this.token_type = token_type;
	}

	@Override
	public int getExpires_in()
	{
		return expires_in;
	}

	public void setExpires_in(int expires_in)
	{
		this.expires_in = expires_in;
	}

	@Override
	public String getAccess_token()
	{
		return access_token;
	}

	public void setAccess_token(String access_token)
	{
		this.access_token = access_token;
	}

	@Override
	public String getRefresh_token()
	{
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token)
	{
		this.refresh_token = refresh_token;
	}

	@Override
	public String getScope()
	{
		return scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}
}

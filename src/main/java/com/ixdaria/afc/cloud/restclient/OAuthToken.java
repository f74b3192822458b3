// Written for this build (in no file): the token reply of an OAuth sign-in as the 007 OAuth clients parse it
// (AzureOAuthClient.parseTokenResponse; the JSON keys of the 008 clouddrive OAuthTokenEntity twin).
package com.ixdaria.afc.cloud.restclient;

public interface OAuthToken
{
	public String getAccess_token();

	public String getRefresh_token();

	public int getExpires_in();

	public String getScope();
}

/*
 * Adds the authorized account's email to OAuthTokens; the mail helpers fill it on code exchange
 * and keep it across refreshes.
 */
package com.ixdaria.afc.cloud.mail;

import com.ixdaria.afc.cloud.restclient.OAuthTokens;

import java.util.Date;

public class OAuthToken extends OAuthTokens
{
	final String email;
	
	public OAuthToken(String accessToken, String refreshToken, Date expiresOnDate, String email)
	{
		super(accessToken, refreshToken, expiresOnDate);
		this.email = email;
	}
	
	public String getEmail()
	{
		return email;
	}
}

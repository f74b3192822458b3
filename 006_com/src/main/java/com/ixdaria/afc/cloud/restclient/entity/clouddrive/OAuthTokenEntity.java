/*
 * Mutable holder for an OAuth token, filled field by field through the no-argument constructor and
 * the setters; three of its getters implement OAuthToken, while getToken_type is an extra
 * accessor.
 */
package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

import com.ixdaria.afc.cloud.restclient.OAuthToken;

public class OAuthTokenEntity implements OAuthToken
{
	private String  token_type;
	private int     expires_in;
	private String  access_token;
	private String  refresh_token;

	public OAuthTokenEntity() {
		super();
	}
	
	public String getToken_type() {
		return token_type;
	}

	@Override
	public int getExpires_in() {
		return expires_in;
	}

	@Override
	public String getAccess_token() {
		return access_token;
	}

	@Override
	public String getRefresh_token() {
		return refresh_token;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
	
	/**
	 * Builds one "name: value" line per field, each ending in a newline, with the tokens included
	 * as they are; a field never set prints as null, or 0 for expires_in.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("token_type: " + token_type + '\n');
		sb.append("expires_in: " + expires_in + '\n');
		sb.append("access_token: " + access_token + '\n');
		sb.append("refresh_token: " + refresh_token + '\n');
		return sb.toString();
	}
}

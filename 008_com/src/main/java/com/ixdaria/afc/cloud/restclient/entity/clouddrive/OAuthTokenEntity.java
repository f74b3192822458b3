/*
 * Holds an OAuth token response as a plain bean. Jackson fills it through the setters, whose
 * snake_case names give the properties token_type, expires_in, access_token and refresh_token. The
 * IOAuthToken getters expose these values; expires_in stays 0 when the response leaves it out.
 */
package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

import com.ixdaria.afc.cloud.restclient.IOAuthToken;

public class OAuthTokenEntity implements IOAuthToken {
	private String token_type;
	private int expires_in;
	private String access_token;
	private String refresh_token;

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
	 * No scope is stored, so this getter returns null whatever the response carried.
	 */
	@Override
	public String getScope() {
		return null;
	}

	@Override
	public String toString() {
		// Prints one "name: value" line per field, with the token values written out in full.
		StringBuilder sb = new StringBuilder();
		sb.append("token_type: " + token_type + "\n");
		sb.append("expires_in: " + expires_in + "\n");
		sb.append("access_token: " + access_token + "\n");
		sb.append("refresh_token: " + refresh_token + "\n");
		
		return sb.toString();
	}
}

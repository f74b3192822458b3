// Written for this build: the failure of a login by access token; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/** No user has the login name with the access token given. */
public class InvalidAccessTokenException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String loginName;
	private final String accessToken;

	public InvalidAccessTokenException(String loginName, String accessToken)
	{
		super("[InvalidAccessTokenException] Invalid access token for login name '" + loginName + "'");
		this.loginName = loginName;
		this.accessToken = accessToken;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public String getAccessToken()
	{
		return accessToken;
	}
}

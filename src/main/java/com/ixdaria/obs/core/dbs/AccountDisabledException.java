// Written for this build: the login failure of a disabled account; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/** A login failed because the user's account is disabled. */
public class AccountDisabledException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String loginName;

	public AccountDisabledException(String loginName)
	{
		super("[AccountDisabledException] Account '" + loginName + "' is disabled");
		this.loginName = loginName;
	}

	public String getLoginName()
	{
		return loginName;
	}
}

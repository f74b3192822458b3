package com.ixdaria.obs.core.dbs;

/**
 * Raised by LdapUtil.updateLdapUser when the directory server rejects the login of an AD user:
 * the login name and the directory server's message.
 */
public class LdapAuthException extends DbsException
{
	private final String loginName;

	public LdapAuthException(String loginName, String message)
	{
		super(message);
		this.loginName = loginName;
	}

	public String getLoginName()
	{
		return loginName;
	}
}
